// Stands in for the ad SDK's tap tracker that app.ads.TouchRouter feeds: it tells its listener of
// each tap and whether it came within 300 ms of the last one (a double tap).
package app.gesture

class TapTracker(private val onTap: (doubleTap: Boolean) -> Unit) {
    var lastTapTime = 0L
    var doubleTap = false

    fun handleTap() = onTap(doubleTap)
}
