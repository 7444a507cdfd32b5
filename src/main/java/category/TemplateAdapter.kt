/*
 * Shows a category page's paged templates as a list. Each row is inflated from item_template, its
 * thumbnail is loaded through ImageLoader and its caption is set. A debounced tap hands the row's
 * item to onClick. TemplateDiff lets the paging adapter match rows by order and redraw only the
 * rows whose items changed.
 */
package category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.ui.fragments.home.main_trending.item.ItemCategory
import util.clickWithDebounce

/** A category page's templates as thumbnails with captions; a tap hands the template to [onClick]. */
class TemplateAdapter(private val onClick: (ItemCategory) -> Unit) :
    PagingDataAdapter<ItemCategory, TemplateAdapter.TemplateViewHolder>(TemplateDiff) {

    class TemplateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws when the layout lacks the id, so a missing view fails when the
         * holder is created rather than later at bind.
         */
        val thumb: ImageView = ViewCompat.requireViewById(view, R.id.iv_thumb)
        val caption: TextView = ViewCompat.requireViewById(view, R.id.tv_caption)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TemplateViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_template, parent, false)
    )

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        // A placeholder (not yet loaded) has no item; it stays blank.
        val item = getItem(position) ?: return
        ImageLoader.load(holder.thumb, item.thumbUrl)
        holder.caption.text = item.caption
        holder.itemView.clickWithDebounce { onClick(item) }
    }

    private object TemplateDiff : DiffUtil.ItemCallback<ItemCategory>() {
        /**
         * Items with the same order are treated as the same row. areContentsTheSame then uses
         * equals to decide whether that row is redrawn.
         */
        override fun areItemsTheSame(oldItem: ItemCategory, newItem: ItemCategory) = oldItem.order == newItem.order
        override fun areContentsTheSame(oldItem: ItemCategory, newItem: ItemCategory) = oldItem == newItem
    }
}
