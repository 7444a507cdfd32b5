package app.video.save

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import com.veltelix.pirates.team.dress.filter.ui.activity.MainActivity
import java.util.WeakHashMap

// StateCollector's network kind reads these off MainActivity: the connectivity service and the one
// default-network callback of the activity (kept per activity, so that unregistering finds it).
val MainActivity.analyticsLazy: Lazy<ConnectivityManager>
    get() = lazy { getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }

val MainActivity.defaultMode: Lazy<ConnectivityManager.NetworkCallback>
    get() = synchronized(networkCallbacks) { networkCallbacks.getOrPut(this) { lazy { NetworkLogger() } } }

private val networkCallbacks = WeakHashMap<MainActivity, Lazy<ConnectivityManager.NetworkCallback>>()

/** Logs the default network's changes. */
private class NetworkLogger : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        Log.i("MainActivity", "default network available: $network")
    }

    override fun onLost(network: Network) {
        Log.i("MainActivity", "default network lost: $network")
    }
}
