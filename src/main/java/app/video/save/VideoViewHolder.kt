package app.video.save

import androidx.recyclerview.widget.RecyclerView
import app.filter.tasks.ClickHandler2
import ui.binding.StatusItemBinding

/**
 * Holds one row's binding and click callback. The binding's root layout is the item view.
 */
class VideoViewHolder(val binding: StatusItemBinding, val onItemClick: ClickHandler2) : RecyclerView.ViewHolder(binding.rootLayout)
