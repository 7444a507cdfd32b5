package home

import androidx.lifecycle.ViewModel
import com.veltelix.pirates.team.dress.filter.data.model.Category
import com.veltelix.pirates.team.dress.filter.ui.fragments.home.main_trending.TrendingDisplayItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The trending tab's pages: one labelled page per category, in Category's order. */
class MainTrendingViewModel : ViewModel() {
    val categories: StateFlow<List<TrendingDisplayItem>> =
        MutableStateFlow(Category.entries.map { TrendingDisplayItem.Header(it) }).asStateFlow()
}
