package app.outfit2

import android.view.View
import android.widget.ImageView
import app.camera.ui.CountdownViewHolder
import app.camera.ui.TimeLimitViewHolder
import app.filter.ranking.RankingViewHolder
import app.util.ImageLoader
import com.veltelix.pirates.team.dress.filter.data.model.CountdownSelector
import com.veltelix.pirates.team.dress.filter.data.model.Filter
import com.veltelix.pirates.team.dress.filter.data.model.TimeLimitSelector
import com.veltelix.pirates.team.dress.filter.data.model.Video
import com.veltelix.pirates.team.dress.filter.data.model.filter.Quiz
import com.inmobi.media.D7
import com.inmobi.media.d8_2
import filter.ui2.FilterViewHolder
import preview.VideoViewHolder

/**
 * One listener serves many click sites. kind picks the types that target and payload are cast to,
 * and a mismatch throws ClassCastException. Any kind outside 0 to 9 takes the else branch. Kinds 4,
 * 6 and 8 have no click site left and are gone.
 */
class DispatchingClickListener(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
        0 -> OutfitOptionsView.showAlternatives(target as OutfitOptionsView, payload as ImageView)
        1 -> {
            ((target as OutfitOptionsView).selectedImage)?.let { ImageLoader.load(it, payload as String) }
        }
        2 -> (target as RankingViewHolder).clickListener(payload as Quiz)
        3 -> (target as FilterViewHolder).clickListener?.invoke(payload as Filter)
        5 -> d8_2.a(target as d8_2, payload as D7, view)
        7 -> (target as VideoViewHolder).onItemClicked(payload as Video)
        9 -> (target as CountdownViewHolder).onClickListener(payload as CountdownSelector)
        else -> (target as TimeLimitViewHolder).onClickListener(payload as TimeLimitSelector)
        }
    }
}
