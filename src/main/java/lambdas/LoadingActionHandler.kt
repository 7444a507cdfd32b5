package lambdas

import androidx.fragment.app.Fragment

/**
 * Owner producer of a fragment's view model lookups: kind 7 answers the fragment itself, so the
 * view model lives in the fragment's own store (Koin's default for `by viewModel()`).
 */
class LoadingActionHandler(private val fragment: Fragment, private val kind: Int) : () -> Fragment {
    override fun invoke(): Fragment = when (kind) {
        7 -> fragment
        else -> throw IllegalArgumentException("No owner of kind $kind")
    }
}
