// Stands in for more internals of the ad SDK merged into app.ads (Chartboost's, not served), as
// app.ads.LambdaDispatch uses them: the view an ad session is shown in, the shown ad's controller and
// its load state, a tracking event, the video cache's data source, a sorted set factory.
package app.ads

import android.content.Context
import android.widget.FrameLayout
import androidx.media3.datasource.cache.CacheDataSource
import app.ads.error.AdErrorReason
import java.util.TreeSet

/** The SDK's debug log. */
typealias Logger = AdUtils

/** The view an ad session's content is shown in; it forgets its session when the ad closes. */
class SessionContainerView(context: Context) : FrameLayout(context) {
    @JvmField var session: Any? = null

    fun clearState() {
        session = null
    }
}

/** Holds the ad a template shows. */
class AdHolder(@JvmField var ad: Any?)

/** A tracking event: its name and message, the ad it concerns, its type and level. */
class AdEvent(
    @JvmField val name: String,
    @JvmField val message: String,
    @JvmField val adUnitId: String,
    @JvmField val placementId: String,
    @JvmField val placement: String,
    @JvmField val type: Int,
    @JvmField val level: Int,
)

object AdRequestTask {
    const val TIMEOUT_EVENT = "timeout_event"
}

/** A shown ad and its session, null once the session has ended. */
class AdController(@JvmField var session: ControllerSession?)

class ControllerSession(@JvmField val owner: SessionOwner, @JvmField val loadState: LoadState)

class SessionOwner(@JvmField val loader: SessionLoader)

class SessionLoader(@JvmField val listener: TimeoutListener)

fun interface TimeoutListener {
    fun onTimeout()
}

/** How a session's load ended: unresolved until it succeeds or fails. */
class LoadState {
    @JvmField var resolved = false
    @JvmField var failure: AdErrorReason? = null

    fun isResolved() = resolved

    fun fail(reason: AdErrorReason) {
        failure = reason
        resolved = true
    }
}

/** The video cache's reading side, which the players' media sources read through. */
class CacheHolder(@JvmField val cacheDataSourceFactory: CacheDataSource.Factory)

/** Makes the sorted sets of a multimap, each ordered by [comparator]. */
class SortedSetHolder(private val comparator: Comparator<Any?>) {
    fun setFactory() = TreeSet(comparator)
}
