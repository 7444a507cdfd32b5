package filter.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.filter.config.FilterConfigRepository
import com.veltelix.pirates.team.dress.filter.data.model.Filter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The filter screen's list: every configured filter, with [selectedFilter] (the one the screen
 * was opened with) marked selected. A tap on another filter moves the mark (FilterSelectionCopier).
 */
class FilterViewModel(
    private val selectedFilter: Filter,
    val repository: FilterConfigRepository,
) : ViewModel() {
    val filterFlow = MutableStateFlow<List<Filter>>(emptyList())
    val filters: StateFlow<List<Filter>> get() = filterFlow

    init {
        // The config is parsed off the main thread.
        viewModelScope.launch(Dispatchers.IO) { FilterSelectionCopier(this@FilterViewModel, selectedFilter).copySelection() }
    }
}
