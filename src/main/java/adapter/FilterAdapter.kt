/*
 * Shows a list of strings, each rendered as an image, in a RecyclerView whose diffs use
 * FilterDiffCallback kind 0, which compares plain string equality. Creation inflates the item
 * layout and builds its binding by hand. Binding loads the item into the image and sets a kind 0
 * ClickHandler that passes the item string to the listener.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.mixed.ItemLayoutBinding
import app.filter.tasks.ClickHandler2
import app.util.ImageLoader
import app.util.ViewClickHelper

class FilterAdapter(val clickListener: ClickHandler2?) : ListAdapter<String, RecyclerView.ViewHolder>(FilterDiffCallback(0)) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558616, parent, false)
        // A missing image child fails at once with the resource name in the message, rather than
        // later on a null binding field.
        val image = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362401) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362401)))
        return FilterViewHolder(ItemLayoutBinding(view as ConstraintLayout, image), clickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as FilterViewHolder
        val item = getItem(position)
        // The listener is set again on every bind, so a recycled holder reports its current item
        // and not the one it showed before.
        ViewClickHelper.setOnClick(holder.binding.root as ConstraintLayout, ClickHandler(0, holder, item))
        ImageLoader.load(holder.binding.image as ImageView, item)
    }
}
