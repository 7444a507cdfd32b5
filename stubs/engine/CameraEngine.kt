// Stand-in for CameraView's CameraEngine error dispatch (com.otaliastudios.cameraview, private
// there), under the recovering tool's names: an error of a worker job goes to the engine's handler.
package engine

class CameraEngine(private val errorHandler: (Throwable, Boolean) -> Unit) {
    companion object {
        @JvmStatic
        fun dispatchError(engine: CameraEngine, error: Throwable, fromWorker: Boolean) {
            engine.errorHandler(error, fromWorker)
        }
    }
}
