/*
 * Holds one row's ListItemBinding, rooted at its root view, plus its click router.
 */
package preview

import androidx.recyclerview.widget.RecyclerView
import ui.binding.ListItemBinding

class VideoViewHolder(
    val binding: ListItemBinding,
    val onItemClicked: PreviewClickRouter
) : RecyclerView.ViewHolder(binding.rootView)
