package filter.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParametersHolder

/** The owner of a screen's view model: the screen itself (Koin's default owner producer). */
class FilterOwnerProvider(val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment
}

/** The filter screen's view model parameters (the filter it was opened with). */
typealias FilterParameters = () -> ParametersHolder
