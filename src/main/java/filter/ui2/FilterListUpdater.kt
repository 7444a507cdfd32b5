/*
 * Shows a new filter list in the fragment, switching on the empty-state view when the list is
 * empty.
 */
package filter.ui2

import androidx.core.view.isVisible
import com.veltelix.pirates.team.dress.filter.data.model.Filter
import com.veltelix.pirates.team.dress.filter.ui.fragments.filter.FilterFragment
import ui.binding.FragmentFilterBinding

internal class FilterListUpdater(
    private val fragment: FilterFragment
) {
    fun update(filters: List<Filter>) {
        (fragment.binding!! as FragmentFilterBinding).noFilter.isVisible = filters.isEmpty()
        fragment.filterAdapter.value.submitList(filters)
    }
}
