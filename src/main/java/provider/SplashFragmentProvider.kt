package provider

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import splash.SplashViewModel

/**
 * The initializer of SplashFragment's view model lazy: Koin's fragment view model lookup, with
 * the store owner that [ownerProducer] gives. Kind 20 is the splash view model, the one kind
 * that this provider serves.
 */
class SplashFragmentProvider(
    private val kind: Int,
    private val fragment: Fragment,
    private val ownerProducer: () -> Any?,
) : () -> SplashViewModel {
    override fun invoke(): SplashViewModel = when (kind) {
        20 -> fragment.getViewModel<SplashViewModel>(ownerProducer = { ownerProducer() as ViewModelStoreOwner })
        else -> throw IllegalArgumentException("No view model of kind $kind")
    }
}
