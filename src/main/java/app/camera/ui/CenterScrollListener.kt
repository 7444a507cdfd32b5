package app.camera.ui

import androidx.recyclerview.widget.RecyclerView
import com.veltelix.pirates.team.dress.filter.utils.ZoomCenterLinearLayoutManager
import kotlin.jvm.internal.Ref

/**
 * Reports the carousel item that ends up in the centre once a user scroll has settled.
 * [scrolling] is set while the user drags or the list settles after a drag; [reported] keeps a
 * settle from being reported twice.
 */
class CenterScrollListener(
    private val scrolling: Ref.BooleanRef,
    private val manager: ZoomCenterLinearLayoutManager,
    private val reported: Ref.BooleanRef,
    private val onCentered: (Any?) -> Unit,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                scrolling.element = true
                reported.element = false
            }
            RecyclerView.SCROLL_STATE_IDLE -> if (scrolling.element && !reported.element) {
                scrolling.element = false
                reported.element = true
                val position = manager.centerPosition()
                if (position != RecyclerView.NO_POSITION) onCentered(position)
            }
        }
    }
}
