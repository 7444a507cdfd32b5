/*
 * Shows TimeLimitSelector items as text buttons and passes a clicked item to the
 * CameraSelectionCallback. The selected entry gets a gradient background and black text, and the
 * others get no background and white text.
 */
package app.camera.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.data.model.TimeLimitSelector
import adapter.FilterDiffCallback
import ui.binding.TimeLimitItemBinding

class TimeLimitAdapter(
    private val onItemClick: CameraSelectionCallback
) : ListAdapter<TimeLimitSelector, TimeLimitViewHolder>(FilterDiffCallback(13)) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeLimitViewHolder {
        return TimeLimitViewHolder(
            TimeLimitItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onItemClick
        )
    }

    override fun onBindViewHolder(holder: TimeLimitViewHolder, position: Int) {
        val item = getItem(position)
        // The selector itself goes to the callback, which expects a TimeLimitSelector.
        holder.binding.timeLimit.setOnClickListener { holder.onClickListener(item) }
        val context = holder.itemView.context
        holder.binding.timeLimit.text = item.timeLimit.displayText
        // Background and text color are set in both cases because recycled holders would otherwise
        // keep the previous item's look.
        if (item.selected) holder.binding.timeLimit.background = ContextCompat.getDrawable(context, R.drawable.bg_gradient_pink_svg)
        else {
            holder.binding.timeLimit.background = null
        }
        holder.binding.timeLimit.setTextColor(ContextCompat.getColor(context,
                if (item.selected) R.color.black else R.color.white))
    }
}
