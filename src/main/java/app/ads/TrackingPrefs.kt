/*
 * Bundles optional shared preferences, a body builder and a callback bound to deliverState.
 */
package app.ads

import android.content.SharedPreferences

class TrackingPrefs(@JvmField val preferences: SharedPreferences?, val trackingBodyBuilder: TrackingBodyBuilder){
    val trackingState: (Any?) -> Unit = ::deliverState
}
