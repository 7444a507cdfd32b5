package category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.filter.config.FilterConfigRepository
import com.veltelix.pirates.team.dress.filter.ui.fragments.home.main_trending.item.ItemCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * A category page's templates: the configured sample videos of [category] (its value is the
 * category id), each as an entry that stands for its filter and carries its video, in config order.
 */
class CategoryListViewModel(
    private val category: ItemCategory,
    private val repository: FilterConfigRepository,
) : ViewModel() {
    val items: Flow<PagingData<ItemCategory>> = flow {
        val templates = repository.loadVideos()
            .filter { it.categoryId == category.value }
            .mapIndexed { index, video -> ItemCategory(index, video.filterId, video.thumbnailUrl, video.caption, video) }
        emit(PagingData.from(templates))
    }.flowOn(Dispatchers.IO).cachedIn(viewModelScope)
}
