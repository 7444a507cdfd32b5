package app.util

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.analytics.AnalyticsLogger
import com.google.android.material.snackbar.Snackbar

/** Logs that this screen is shown, under [screenName]; skipped while the fragment is detached. */
fun Fragment.logScreenView(screenName: String) {
    val context = context ?: return
    AnalyticsLogger.logEvent(
        context,
        // Firebase Analytics' own screen_view event and its parameter names.
        "screen_view",
        mapOf<String, Any?>("screen_name" to screenName, "screen_class" to javaClass.simpleName),
    )
}

/** The fragment helpers in the static form that the screens and dispatch classes call them in. */
object FragmentExtensions {
    @JvmStatic
    fun logScreenView(fragment: Fragment, screenName: String) = fragment.logScreenView(screenName)

    /** Navigates from [fragment] to the destination or action [destinationId], with [args]. */
    @JvmStatic
    fun navigate(fragment: Fragment, @IdRes destinationId: Int, args: Bundle?) {
        fragment.findNavController().navigate(destinationId, args)
    }

    /** A short snackbar with [message] on [anchor]. */
    @JvmStatic
    fun showMessage(fragment: Fragment, anchor: View, message: String) {
        Snackbar.make(anchor, message, Snackbar.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun setNavigationClickListener(fragment: Fragment, handler: (() -> Unit)?) =
        fragment.setNavigationClickListener(handler)

    @JvmStatic
    fun addBackPressedCallback(fragment: Fragment, onBackPressed: () -> Unit) =
        fragment.addBackPressedCallback { onBackPressed() }
}
