// Stands in for an ad SDK's banner render internals (not served), under the recovering tool's
// names: TaskRunnable kind 20 renders a loaded ad into its slot through them, kind 21 asks a loader
// for a fresh request. Each part keeps what it is handed; outcomes go to the render listener.
package Q4

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import java.util.concurrent.atomic.AtomicInteger

/** A render job: the app request [a] whose slot the renderer [b] fills. */
class M_2(@JvmField val a: AppRequest, @JvmField val b: BannerRenderer)

/** The app's ad request; [j] is the slot that shows its ad. */
class AppRequest(@JvmField var j: AdSlot?)

/** A slot with its id [b], its loaded ad [e] and whether its start event was sent [g]. */
class AdSlot(@JvmField val b: String) {
    @JvmField var e: LoadedAd? = null
    @JvmField var g = false
}

/** A loaded ad; [B] says it renders in a web view from its assets [j] and script [k]. */
class LoadedAd(@JvmField val B: Boolean, @JvmField val j: String?, @JvmField val k: String?)

/** The ad unit [a], its context [b], the asset check [c] and the web renderer [d]. */
class BannerRenderer(
    @JvmField val a: UnitInfo,
    @JvmField val b: ContextHolder,
    @JvmField val c: AssetCheck,
    @JvmField val d: WebRenderer,
    private val listener: RenderListener,
) {
    /** The job being rendered. */
    @JvmField var p: M_2? = null

    fun p(slot: AdSlot) = listener.onRendered(slot)

    /** A failure before the ad could show. */
    fun m(slot: AdSlot, reason: R4.a_2) = listener.onFailed(slot, reason)

    /** A failure of the ad itself. */
    fun n(slot: AdSlot, reason: R4.a_2) = listener.onFailed(slot, reason)

    fun a_6(event: s1_2) = Log.d("AdSdk", "event ${event.type} of ${event.slotId} in ${event.unitId}")
}

class UnitInfo(@JvmField val a: String)

class ContextHolder(@JvmField val a: Context)

fun interface AssetCheck {
    fun a(ad: LoadedAd): Boolean
}

fun interface WebRenderer {
    /** Renders [assetsJson] with [script]; [callback] hears when it is done. */
    fun b(assetsJson: String, script: String, inline: Boolean, callback: t0_2)
}

interface RenderListener {
    fun onRendered(slot: AdSlot)

    fun onFailed(slot: AdSlot, reason: R4.a_2)
}

/** Ends a web render: the renderer shows the slot. */
class t0_2(private val renderer: BannerRenderer, private val slot: AdSlot) : Runnable {
    override fun run() = renderer.p(slot)
}

object p4_2 {
    /** Whether the device has a connection to the internet. */
    @JvmStatic
    fun j(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}

enum class i2_2 { START }

class s1_2(
    @JvmField val type: i2_2,
    @JvmField val detail: String,
    @JvmField val unitId: String,
    @JvmField val slotId: String,
    @JvmField val extra: Any?,
    @JvmField val flags: Int,
    @JvmField val kind: Int,
)

object F4_2 {
    @JvmStatic
    fun n(message: String, error: Throwable?) = Log.e("AdSdk", message, error)
}

/** Asks for requests, each with a fresh generation from [k]. */
class B3_2(private val onRequest: (Any?, Int, Boolean) -> Unit) {
    @JvmField val k = AtomicInteger()

    fun a(request: Any?, generation: Int, forced: Boolean) = onRequest(request, generation, forced)
}
