/*
 * Shows Filter thumbnails in a list, loading each image with Glide into the item's root view, and
 * reports a tap to the callback as the item's adapter position.
 */
package app.camera.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.veltelix.pirates.team.dress.filter.data.model.Filter
import com.bumptech.glide.Glide
import adapter.FilterDiffCallback
import ui.binding.FilterItemBinding

class FilterAdapter(
    private val onFilterClick: CameraSelectionCallback
) : ListAdapter<Filter, FilterViewHolder>(FilterDiffCallback(11)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(
            FilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onFilterClick
        )
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val selectable = getItem(position)
        holder.binding.run {
            // bindingAdapterPosition is read at click time, so it reflects moves since binding and
            // is NO_POSITION (-1) once the item is gone.
            root.setOnClickListener { holder.onFilterClick(holder.bindingAdapterPosition) }
            Glide.with(root).load(selectable.thumbUrl).into(root)
        }
    }
}
