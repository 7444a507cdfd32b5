package app.sound.selection

import androidx.recyclerview.widget.RecyclerView
import app.ads.nativead.NativeAdManager
import app.filter.tasks.ClickHandler2
import com.veltelix.pirates.team.dress.filter.data.model.Sound

class SoundViewHolder(
    val binding: NativeAdManager,
    val soundClickListener: ClickHandler2
) : RecyclerView.ViewHolder(binding.primary) {

    /**
     * Set on each full bind; the duration-only bind reads its duration back.
     */
    var sound: Sound? = null
}
