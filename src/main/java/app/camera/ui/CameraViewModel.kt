/*
 * Keeps the camera screen's state in coroutine flows: the filter list and selection, the
 * time-limit and countdown choices, the recording state and the countdown seconds. On creation it
 * loads filters and preselects one. The fragment writes through the select methods and collects
 * the derived flows. startCountdown ticks remainingCountdown down, switches to RECORDING and
 * schedules a STOP after the selected time limit in countdownJob.
 */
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
import kotlinx.coroutines.delay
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

class CameraViewModel(
    internal val sessionId: String,
    internal val repository: FilterConfigRepository
) : ViewModel() {

    /**
     * Rebuilt by selectTimeLimit and shared eagerly, so timeLimitItems.value stays current without
     * collectors; it starts as an empty list.
     */
    private val _timeLimit = MutableStateFlow(listOf<TimeLimitSelector>())
    val timeLimitItems =
        _timeLimit.mapLatest {
            it
        }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    private val _countdownItem = MutableStateFlow(listOf<CountdownSelector>())
    val countdownItems =
        _countdownItem.mapLatest {
            it
        }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    private val _recordState = MutableStateFlow(VideoRecordState.IDLE)
    val recordState = _recordState.asStateFlow()

    /**
     * Holds -1 before any countdown, then the seconds left, then 0 once recording starts.
     */
    private val _remainingCountdown = MutableStateFlow(-1)
    val remainingCountdown = _remainingCountdown.asStateFlow()

    private val _query = MutableStateFlow("")
    val query = _query.asStateFlow()

    internal val _selectedFilter = MutableStateFlow<Filter?>(null)
    val selectedFilter = _selectedFilter.asStateFlow()

    /**
     * A rendezvous channel: send suspends until a collector takes the value, and each value
     * reaches only one collector.
     */
    private val _actionEvent = Channel<String?>()
    val actionEvent = _actionEvent.receiveAsFlow()

    val selectedSound = MutableStateFlow<Sound?>(null)
    /**
     * uiState combines this list with selectedFilter. For example, ids a, b and c with b selected
     * give index 1 and copies marking b as selected; when nothing matches, the index is -1.
     */
    private val filters = MutableStateFlow<List<Filter>>(listOf())

    /** Raised while the chosen filter's overlay view is being built. */
    val filterLoading = MutableStateFlow(false)

    // Pairs the selected position (-1 for none) with the current filter list.
    val uiState: StateFlow<Pair<Int, List<Filter>>> =
        combine(selectedFilter, filters) { filter, list -> filter to list }
            .map { (filter, list) ->
                list.indexOfFirst { it.id == filter?.id } to list.map { it.copy(selected = it.id == filter?.id) }
            }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                -1 to listOf()
            )

    init {
        viewModelScope.launch {
            // The filter is looked up only after the list is set; if no filter id equals
            // sessionId, the selection is null.
            filters.value = repository.loadFilters()
            // The screen opens on the filter it was started for (its id is the session id), with that filter's sound.
            _selectedFilter.value = filters.value.find { it.id == sessionId }
            FilterSoundSelector(this@CameraViewModel, null)()
        }
        // Starts with the _1M entry selected, the same value startCountdown falls back to.
        selectTimeLimit(TimeLimit._1M)
        viewModelScope.launch { CountdownResetter(this@CameraViewModel)() }
    }

    private var countdownJob: Job? = null

    fun setRecordState(videoRecordState: VideoRecordState) {
        _recordState.value = videoRecordState
    }

    /** [setRecordState] under the name the camera listener's dispatch uses. */
    fun setState(videoRecordState: VideoRecordState) = setRecordState(videoRecordState)

    /**
     * Replaces the whole list with one selector per CountdownItem entry, marking only the entry
     * equal to countdownItem, so each call emits a fresh list.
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

    /**
     * Counts [countdownItem]'s seconds down in remainingCountdown, then starts recording; the
     * recording is stopped when the selected time limit runs out.
     */
    suspend fun startCountdown(countdownItem: CountdownItem) {
        // A duration of 3 publishes 3, 2 and 1, one second apart, so recording starts about three
        // seconds later; a duration of 0 or less skips the loop.
        for (second in countdownItem.duration downTo 1) {
            _remainingCountdown.value = second
            delay(1000)
        }
        _remainingCountdown.value = 0
        setRecordState(VideoRecordState.RECORDING)
        // Falls back to _1M when no selector is marked, for example when the list is empty.
        val limit = timeLimitItems.value.firstOrNull { it.selected }?.timeLimit ?: TimeLimit._1M
        // Cancelling the previous timer keeps an older recording's limit from stopping this one
        // early.
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            delay(limit.duration)
            // Stops only if still recording, so a recording already stopped or reset elsewhere is
            // left alone.
            if (_recordState.value == VideoRecordState.RECORDING) setRecordState(VideoRecordState.STOP)
        }
    }

    /** The filter picked in the carousel; its name is shown while recording. */
    fun selectFilter(filter: Filter?) {
        _selectedFilter.value = filter
        _query.value = filter?.name ?: ""
    }

    override fun onCleared() {
        _query.value = ""
        countdownJob?.cancel()
        countdownJob = null
    }
}
