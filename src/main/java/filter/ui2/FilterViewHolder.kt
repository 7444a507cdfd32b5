package filter.ui2

import androidx.recyclerview.widget.RecyclerView
import app.mixed.ComponentHolder2

/** A row of the filter list; a tap hands the row's filter to [clickListener]. */
class FilterViewHolder(val binding: ComponentHolder2<*, *, *>, val clickListener: ((Any?) -> Any?)?) :
    RecyclerView.ViewHolder(binding.root)
