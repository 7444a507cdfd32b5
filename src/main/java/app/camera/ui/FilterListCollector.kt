/*
 * Takes an index and filter list pair, submits the list to the fragment's filter adapter, and
 * scrolls to the index in the submitList callback. It then hands the first filter flagged
 * selected, or null, to the fragment.
 */
package app.camera.ui

import android.util.Log
import com.veltelix.pirates.team.dress.filter.data.model.Filter
import com.veltelix.pirates.team.dress.filter.ui.fragments.camera.CameraFragment
import ui.binding.CameraBinding

class FilterListCollector(private val fragment: CameraFragment) {

    suspend operator fun invoke(result: Pair<Int, List<Filter>>) {
        val index = result.first
        val filters = result.second

        Log.d("TAG", "initViewModel: $index -- $filters")

        // A negative index or an empty list leaves the adapter and the selection untouched.
        if (index < 0 || filters.isEmpty()) return

        (fragment.carouselAdapterLazy.value as FilterAdapter).submitList(filters) {
            (fragment.binding as? CameraBinding)?.contentPanel?.filterList?.scrollToPosition(index)
        }
        val selected = filters.firstOrNull { it.selected }
        fragment.updateFilterSelected(selected)
    }
}
