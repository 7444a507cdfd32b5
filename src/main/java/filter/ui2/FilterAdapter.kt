/*
 * A RecyclerView list adapter that shows each Filter as a card with a thumbnail and a name,
 * diffing submitted lists through FilterDiffCallback. onCreateViewHolder inflates the item layout,
 * looks up the required child views and wraps them with the listener in a FilterViewHolder.
 * onBindViewHolder then fills that holder from the item at the position and styles it by the
 * item's selected flag.
 */
package filter.ui2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter

import app.filter.tasks.ClickHandler2
import app.mixed.ComponentHolder2
import app.outfit2.DispatchingClickListener
import app.util.ImageLoader

import androidx.viewbinding.ViewBindings
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.data.model.Filter
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

import androidx.core.content.ContextCompat as ColorCompat
import adapter.FilterDiffCallback
import ui.ext.setTextColorRes

class FilterAdapter(
    val listener: ClickHandler2
) : ListAdapter<Filter, FilterViewHolder>(FilterDiffCallback(2)) {

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = getItem(position)

        with(holder.binding) {
            (root as MaterialCardView).setOnClickListener(DispatchingClickListener(3, holder, item))
            ImageLoader.loadImage(filtedImg as ShapeableImageView, item.thumbUrl)
            val nameView: TextView = name as MaterialTextView
            nameView.text = item.name
            val strokeCard = stroke as MaterialCardView
            // Both branches set stroke colour, stroke width and text colour, because holders are
            // reused and a card left unstyled would keep an earlier item's highlight.
            if (item.selected) {
                strokeCard.setStrokeColor(ColorCompat.getColor(holder.itemView.context, R.color.color_E7AFFF))
                strokeCard.setStrokeWidth(holder.itemView.context.resources.getDimensionPixelSize(R.dimen._1sdp))
                nameView.setTextColorRes(R.color.color_E7AFFF)

            } else {
                strokeCard.setStrokeColor(Color.TRANSPARENT)
                strokeCard.setStrokeWidth(0)
                nameView.setTextColorRes(R.color.white)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_filter, parent, false)
        val card = view as MaterialCardView
        // missingId tracks which lookup is in progress, so the exception names the first absent
        // view; for example, if the image is found but the name view is not, it names R.id.name.
        var missingId = R.id.filted_img
        val image = ViewBindings.findChildViewById(view, R.id.filted_img) as ShapeableImageView?
        if (image != null) {
            missingId = R.id.name
            val nameView = ViewBindings.findChildViewById(view, R.id.name) as MaterialTextView?
            if (nameView != null) {
                // The inflated card is passed twice, once for each of two binding slots.
                val binding = ComponentHolder2(card, card, image, nameView, 21)
                return FilterViewHolder(binding, listener)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
