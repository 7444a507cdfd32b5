/*
 * Marks one filter as the only selected entry in a freshly loaded list and publishes that list.
 */
package filter.ui2

import com.veltelix.pirates.team.dress.filter.data.model.Filter

internal class FilterSelectionCopier(
    private val viewModel: FilterViewModel,
    private val filter: Filter
) {
    fun copySelection() {
        val newFilters = viewModel.repository.loadFilters().map {
            // Matching is by id, so at most entries sharing the filter's id end up selected.
            it.copy(selected = (it.id == filter.id))
        }
        viewModel.filterFlow.value = newFilters
    }
}
