package splash

import androidx.fragment.app.Fragment
import app.video.save.StateCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.coroutines.Continuation

/**
 * The splash's state collection, launched in the fragment's lifecycleScope: waits until the
 * splash view model (the instance the fragment's Koin view model lazy made in its store) is
 * finished, then leaves the splash through StateCollector kind 1: for the onboarding on a first
 * start, else for the home screen.
 *
 * [completion] is the continuation slot of the compiled coroutine lambda this class stands for;
 * a fresh start passes null and nothing is resumed through it.
 */
class SplashStateCollector(
    private val fragment: Fragment,
    @Suppress("unused") private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.getViewModel<SplashViewModel>(ownerProducer = { fragment })
        viewModel.state.first { it == SplashState.Finished }
        // The wait suspends, so the fragment may have gone meanwhile; then there is nothing to leave.
        if (fragment.isAdded && fragment.activity != null) {
            StateCollector(fragment, 1).emit(SplashState.Finished)
        }
    }
}
