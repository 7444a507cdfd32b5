/*
 * Holds a sound row's binding and click handler, plus the sound from its latest full bind, which
 * partial duration updates read.
 */
package app.sound.selection

import androidx.recyclerview.widget.RecyclerView
import ui.binding.SoundItemBinding
import app.filter.tasks.ClickHandler2
import com.veltelix.pirates.team.dress.filter.data.model.Sound

class SoundViewHolder(
    val binding: SoundItemBinding,
    val soundClickListener: ClickHandler2
) : RecyclerView.ViewHolder(binding.root) {

    var sound: Sound? = null
}
