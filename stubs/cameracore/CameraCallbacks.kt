// Stands in for CameraView's internals that its public API doesn't expose (CameraView 2.7.2 is in
// pom.xml): the view's engine callbacks, its logger's levelled log and the stub of a taken video, as
// DispatchTask kinds 14-18 and 27 use them.
package cameracore

import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.CameraView
import java.io.File

/** CameraView's engine callbacks: the view they report to and its logger. */
class StatusBanner(@JvmField val view: CameraView, @JvmField val logger: Logger2)

/** A CameraLogger that takes the level as a number (0 verbose, 1 info, 2 warning, 3 error). */
class Logger2(private val logger: CameraLogger) {
    fun log(level: Int, vararg data: Any?) {
        when (level) {
            0 -> logger.v(*data)
            1 -> logger.i(*data)
            2 -> logger.w(*data)
            else -> logger.e(*data)
        }
    }
}

/** A finished video capture: whether it succeeded and its file (null unless taken into a file). */
class VideoCaptureCallback(@JvmField val success: Boolean, @JvmField val file: File?)
