package app.filter

import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.frame.FrameProcessor

/**
 * The frame processor that [FilterView.setCamera] adds to the camera: each preview frame goes to the
 * view's onCameraEvent on CameraView's frame-processing thread.
 */
class FrameProcessorHolder(private val view: FilterView) : FrameProcessor {

    /** The processor that the camera's frame dispatch calls for this holder. */
    val processor: FrameProcessor
        get() = this

    override fun process(frame: Frame) {
        view.onCameraEvent(frame)
    }
}
