/*
 * Holds one row's binding, using its root as the item view, together with the click callback
 * passed in by the adapter.
 */
package app.video.save

import androidx.recyclerview.widget.RecyclerView
import com.veltelix.pirates.team.dress.filter.data.model.VideoLocal
import ui.binding.StatusItemBinding

class VideoViewHolder(val binding: StatusItemBinding, val onItemClick: (VideoLocal) -> Any?) : RecyclerView.ViewHolder(binding.rootView)
