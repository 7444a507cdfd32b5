package app.util

import androidx.fragment.app.Fragment
import backpress.RunnableCallback
import app.analytics.AnalyticsLogger

fun Fragment.addBackPressedCallback(runnable : Runnable)
{
    // Tied to the view lifecycle, so the callback is removed with the view. The method must not be
    // called before the view exists.
    activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, RunnableCallback(runnable, 0))
}

fun Fragment.logFragmentEvent(eventName : String, map: Map<String, Any?>? = null)
{
    // Skipped silently while the fragment is detached.
    context?.let { AnalyticsLogger.log(it, eventName, map) }
}

/** The helpers above in the static form that the screens call them in. */
object FragmentHelper {
    @JvmStatic
    fun logFragmentEvent(fragment: Fragment, screenName: String, parameters: Map<String, Any?>?) =
        fragment.logFragmentEvent(screenName, parameters)
}
