package app.camera.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltelix.pirates.team.dress.filter.data.model.CountdownItem
import com.veltelix.pirates.team.dress.filter.data.model.CountdownSelector
import com.veltelix.pirates.team.dress.filter.data.model.Filter
import com.veltelix.pirates.team.dress.filter.data.model.Sound
import com.veltelix.pirates.team.dress.filter.data.model.TimeLimit
import com.veltelix.pirates.team.dress.filter.data.model.TimeLimitSelector
import com.veltelix.pirates.team.dress.filter.data.model.VideoRecordState
import app.filter.config.FilterConfigRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds camera screen state: option lists, record state, chosen sound and filter.
 */
class CameraViewModel(
    private val sessionId: String,
    private val repository: FilterConfigRepository
) : ViewModel() {

    /**
     * Stays empty until selectTimeLimit is first called. Eagerly keeps the value current even with
     * no collectors.
     */
    private val _timeLimit = MutableStateFlow(listOf<TimeLimitSelector>())
    val timeLimitItems =
        _timeLimit.mapLatest {
            it
        }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /**
     * Empty until selectCountdown runs. An empty list is skipped by CountdownHighlightCollector.
     */
    private val _countdownItem = MutableStateFlow(listOf<CountdownSelector>())
    val countdownItems =
        _countdownItem.mapLatest {
            it
        }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    private val _recordState = MutableStateFlow(VideoRecordState.IDLE)
    val recordState = _recordState.asStateFlow()

    private val _remainingCountdown = MutableStateFlow(-1)
    val remainingCountdown = _remainingCountdown.asStateFlow()

    private val _query = MutableStateFlow("")
    val query = _query.asStateFlow()

    /**
     * Internal so CameraResultListener can write the filter chosen on another screen.
     */
    internal val _selectedFilter = MutableStateFlow<Filter?>(null)
    val selectedFilter = _selectedFilter.asStateFlow()

    /**
     * Rendezvous channel: a send suspends until it is collected, and each event reaches only one
     * collector.
     */
    private val _actionEvent = Channel<String?>()
    val actionEvent = _actionEvent.receiveAsFlow()

    val selectedSound = MutableStateFlow<Sound?>(null)
    private val filters = MutableStateFlow<List<Filter>>(listOf())

    // Pairs the selected position (-1 for none) with the current filter list.
    val uiState: StateFlow<Pair<Int, List<Filter>>> =
        combine(selectedSound, filters) { sound, list -> sound to list }
            .map { (_, list) ->
                -1 to list
            }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                -1 to listOf()
            )

    /**
     * Filters load asynchronously, so uiState holds an empty list until this finishes.
     */
    init {
        viewModelScope.launch {
            filters.value = repository.getFilters()
        }
    }

    private var countdownJob: Job? = null

    fun setRecordState(videoRecordState: VideoRecordState) {
        _recordState.value = videoRecordState
    }

    /**
     * Rebuilds the whole list so exactly one entry is selected. For example, choosing the second
     * of three entries gives [false, true, false].
     */
    fun selectCountdown(countdownItem: CountdownItem) {
        _countdownItem.value = CountdownItem.entries.map { item ->
            return@map CountdownSelector(item, item == countdownItem)
        }
    }

    fun selectTimeLimit(timeLimit: TimeLimit) {
        _timeLimit.value = TimeLimit.entries.map { item ->
            return@map TimeLimitSelector(item, item == timeLimit)
        }
    }

    override fun onCleared() {
        _query.value = ""
        countdownJob?.cancel()
        countdownJob = null
    }
}
