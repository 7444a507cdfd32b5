// Stands in for library internals that app.dispatch5.DispatchTask reads under the recovering tool's
// names: CameraView's package-private listener, frame processor and marker lists (read by reflection,
// CameraView 2.7.2); EventBus' pending-post queue (app.mixed.ComponentHolder kind 8).
package app.dispatch5

import android.view.View
import app.mixed.ComponentHolder
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.frame.FrameProcessor
import com.otaliastudios.cameraview.markers.MarkerLayout
import posting.PendingPost

@Suppress("UNCHECKED_CAST")
private fun <T> Any.field(owner: Class<*>, name: String): T =
    owner.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

/** CameraView's frame processors. */
val CameraView.s: List<FrameProcessor>
    get() = field(CameraView::class.java, "mFrameProcessors")

/** CameraView's listeners. */
val CameraView.r: List<CameraListener>
    get() = field(CameraView::class.java, "mListeners")

/** The layout of CameraView's markers (auto focus). */
val CameraView.markerLayout: MarkerLayout?
    get() = field(CameraView::class.java, "mMarkerLayout")

/** A marker layout's marker views by type (1 is auto focus). */
val MarkerLayout.views: Map<Int, View>
    get() = field(MarkerLayout::class.java, "mViews")

/** Takes the frame for the processors; a frame already released fails here ("Frame is dead"). */
fun Frame.acquire() {
    getData<Any?>()
}

/** The next pending post of an EventBus poster's queue, or null when none is left. */
fun ComponentHolder.pollNode(): PendingPost? = poll()
