/*
 * Holds a filter item's binding and the callback that receives its clicked position.
 */
package app.camera.ui

import androidx.recyclerview.widget.RecyclerView
import ui.binding.FilterItemBinding

class FilterViewHolder(
    val binding: FilterItemBinding,
    val onFilterClick: CameraSelectionCallback
) : RecyclerView.ViewHolder(binding.root)
