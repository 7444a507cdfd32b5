package app.analytics

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the app's analytics events to Firebase Analytics: by context from anywhere (the
 * companion), or through an instance bound to one context (MainActivity, the analytics module).
 */
class AnalyticsLogger(private val context: Context? = null) {

    /** Logs [name] with ready-made [params]; an instance made without a context has nowhere to log. */
    fun logEvent(params: Bundle, name: String) {
        context?.let { FirebaseAnalytics.getInstance(it).logEvent(name, params) }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun logEvent(context: Context, name: String, params: Map<String, Any?>? = null) {
            val bundle = params?.let { bundleOf(*it.toList().toTypedArray()) }
            FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
        }

        @JvmStatic
        fun log(context: Context, name: String, params: Map<String, Any?>?) = logEvent(context, name, params)
    }
}
