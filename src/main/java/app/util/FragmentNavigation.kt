package app.util

import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.MaterialToolbar
import com.veltelix.pirates.team.dress.filter.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Pops this screen off the navigation back stack; a no-op when nothing is left to pop. */
fun Fragment.navigateUp() {
    findNavController().navigateUp()
}

/**
 * The screen toolbar's (R.id.toolbar) navigation button runs [onClick], or goes back when none
 * is given. Screens without that toolbar have nothing to set.
 */
fun Fragment.setNavigationClickListener(onClick: (() -> Unit)?) {
    view?.findViewById<MaterialToolbar>(R.id.toolbar)?.setNavigationOnClickListener {
        onClick?.invoke() ?: navigateUp()
    }
}

/** The system back press runs [onBack] while this screen's view exists. */
fun Fragment.handleBackPress(onBack: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBack() }
}

/** Collects [flow] while the view is at least started, so updates never reach a stopped view. */
fun <T> Fragment.collectInFragment(flow: Flow<T>, action: suspend (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { action(it) } }
    }
}

/** Collects [flow] for the fragment's whole life, also while its view is being recreated. */
fun <T> Fragment.collectInActivity(flow: Flow<T>, action: suspend (T) -> Unit) {
    lifecycleScope.launch { flow.collect { action(it) } }
}

/** Analytics parameters as the event loggers take them. */
fun eventParamsOf(vararg params: Pair<String, Any?>): Bundle = bundleOf(*params)
