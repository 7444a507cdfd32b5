/*
 * Shows guideline items in a RecyclerView. onCreateViewHolder inflates a row layout by raw
 * resource id, finds the label and icon views, and wraps them in a binding held by the view
 * holder. onBindViewHolder loads the item's image into the icon and renders its description string
 * resource as HTML. ListAdapter uses the supplied diff callback to decide which rows change when a
 * new list is submitted.
 */
package app.guideline

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import com.veltelix.pirates.team.dress.filter.data.model.GuidelineItem
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import ui.binding.StatusItemBinding

class GuidelineAdapter(
    diffCallback: DiffUtil.ItemCallback<GuidelineItem>
) : ListAdapter<GuidelineItem, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because onCreateViewHolder returns a GuidelineViewHolder for every
        // view type.
        val binding = (holder as GuidelineViewHolder).binding
        val item = getItem(position)

        ImageLoader.load(binding.icon, item.image)
        binding.label.text =
            Html.fromHtml(
                holder.itemView.context.getString(item.description),
                Html.FROM_HTML_MODE_LEGACY
            )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558613, parent, false)
        // A missing child view fails at once with its resource name instead of leaving a null
        // field in the binding.
        val label = ViewBindings.findChildViewById(view, 2131362073) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362073))
        val ivGuideline = ViewBindings.findChildViewById(view, 2131362361) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362361))
        return GuidelineViewHolder(
            StatusItemBinding(
                view as ConstraintLayout,
                label,
                ivGuideline
            )
        )
    }
}
