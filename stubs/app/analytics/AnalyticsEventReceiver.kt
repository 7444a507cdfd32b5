// Stands in for Firebase Crashlytics' analytics event receiver (Crashlytics isn't in the build): hears the
// analytics events that become breadcrumbs.
package app.analytics

import android.os.Bundle

interface AnalyticsEventReceiver {
    fun onEvent(name: String, params: Bundle)
}
