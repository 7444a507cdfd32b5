package adapter

import androidx.recyclerview.widget.RecyclerView
import app.mixed.ItemLayoutBinding

/** A row of adapter.FilterAdapter; a tap hands the row's string to [clickHandler]. */
class FilterViewHolder(val binding: ItemLayoutBinding, val clickHandler: ((Any?) -> Any?)?) :
    RecyclerView.ViewHolder(binding.root)
