/*
 * Logs one analytics event the first time the observed list really scrolls, using firstScroll as a
 * one-shot flag.
 */
package preview

import com.veltelix.pirates.team.dress.filter.ui.fragments.preview.PreviewFragment
import app.util.FragmentHelper

class FilterScrollListener(
    private val fragment: PreviewFragment
) : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {

    private var firstScroll = true

    override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Zero deltas, as from a layout pass, are ignored; after logging, the flag stays false.
        if (firstScroll && (dx != 0 || dy != 0)) {
            FragmentHelper.logFragmentEvent(
                fragment,
                "swipe_other_filters_preview_result",
                null
            )
            firstScroll = false
        }
    }
}
