package refresh

import androidx.lifecycle.ViewModel

/**
 * A view model that a finished outside step (the splash's ad start-up) tells to move on;
 * [RefreshTask] runs [refresh] in the view model's own scope.
 */
abstract class RefreshHost : ViewModel() {
    abstract suspend fun refresh()
}
