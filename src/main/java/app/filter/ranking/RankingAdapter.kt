/*
 * Shows the ranking slots as RecyclerView rows. Each row shows the quiz id, plus its image once
 * the slot is ranked. A click on a row passes the bound quiz to the ClickHandler2 given at
 * construction, which FilterRankingView uses to place quizzes.
 */
package app.filter.ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import app.filter.tasks.ClickHandler2
import app.mixed.ComponentHolder2
import app.util.setIcon
import com.bumptech.glide.Glide
import adapter.FilterDiffCallback
import com.veltelix.pirates.team.dress.filter.data.model.filter.Quiz
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

class RankingAdapter(
    private val clickListener: ClickHandler2
) : ListAdapter<Quiz, RankingViewHolder>(FilterDiffCallback(1)) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RankingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558617, parent, false)
        // Bind the item's child views; the first one not found is reported
        var missingId = 2131362401
        val itemImage = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362401) as ShapeableImageView?
        if (itemImage != null) {
            missingId = 2131363096
            val rankText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363096) as MaterialTextView?
            if (rankText != null) {
                missingId = 2131363097
                val rankedText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363097) as MaterialTextView?
                if (rankedText != null) {
                    val binding = ComponentHolder2(view as ConstraintLayout, itemImage, rankText, rankedText, 22)
                    return RankingViewHolder(binding, clickListener)
                }
            }
        }
        // This is reached only when a lookup returned null; missingId then holds that lookup's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(
        holder: RankingViewHolder,
        position: Int
    ) {
        holder.binding.apply {
            // The click listener captures this quiz, so a click reports the item from the latest
            // bind of that row.
            val quiz = getItem(position)
            state.setOnClickListener {
                holder.clickListener.invoke(quiz)
            }
            quiz.let {
                helper.text = it.id.toString()
                pending.text = it.id.toString()
                // An unranked slot shows helper and keeps pending invisible but laid out; a ranked
                // slot shows the reverse.
                helper.isVisible = !it.enabledRank
                pending.isInvisible = !it.enabledRank
                if (it.enabledRank) {
                    state.setIcon(it.imageUrl)
                } else {
                    // Rows are recycled, so without this clear an unranked slot could still show
                    // an image from a previously bound ranked quiz or a load still in flight.
                    Glide.with(state).clear(state)
                }
            }
        }
    }
}
