// Stands in for Pangle's media player wrapper (com.bykv internals, not served), under the recovering
// tool's name: its player thread's handler, to which a new surface goes as a message (DispatchTask kinds
// 1-3: 111 a SurfaceTexture, 110 a SurfaceHolder, 107 Pangle's surface value).
package controller

import android.os.Handler

class CameraController(private val handler: Handler?) {
    companion object {
        private val SURFACE_MESSAGES = intArrayOf(107, 110, 111)

        /** Drops surface changes still queued, so only the newest one reaches the player. */
        @JvmStatic
        fun reset(controller: CameraController) {
            controller.handler?.let { handler -> SURFACE_MESSAGES.forEach { handler.removeMessages(it) } }
        }

        @JvmStatic
        fun getHandler(controller: CameraController): Handler? = controller.handler
    }
}
