package app.guideline

import androidx.recyclerview.widget.RecyclerView
import ui.binding.StatusItemBinding

/** One guideline page: its picture and description, bound by GuidelineAdapter. */
class GuidelineViewHolder(val binding: StatusItemBinding) : RecyclerView.ViewHolder(binding.root)
