package home

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * What the home screen shows: whether its view has been set up once, and the VIP icon, which
 * HomeFragment reveals once one is set.
 */
data class HomeUiState(val hasCreated: Boolean = false, val vipIcon: String? = null)

/** Holds the home screen's state across view re-creations (the tabs navigate inside it). */
class HomeViewModel : ViewModel() {
    private val mutableState = MutableStateFlow(HomeUiState())
    val state: StateFlow<HomeUiState> = mutableState.asStateFlow()

    /** Replaces the state with [transform] of the current one, atomically. */
    fun updateState(transform: (HomeUiState) -> HomeUiState) = mutableState.update(transform)
}
