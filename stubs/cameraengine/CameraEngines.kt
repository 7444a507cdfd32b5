// Stands in for CameraView's engine internals (private in CameraView 2.7.2's CameraEngine, Camera1Engine
// and Camera2Engine): the error handling of the engine, and the flash, zoom and exposure correction that
// each camera API's engine writes into its parameters (DispatchTask kinds 22-27).
package cameraengine

import android.graphics.Rect
import android.hardware.Camera
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import com.otaliastudios.cameraview.CameraException
import cameracore.Logger2
import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.engine.CameraEngine
import kotlin.math.roundToInt

/** A camera engine and the callback that its failures go to. */
class CameraEngineCore(private val engine: CameraEngine, engineCallback: CameraEngine.Callback) {
    @JvmField
    val callback = ErrorCallback(engineCallback)

    /** Tears the engine down; [depth] counts the attempts made so far. */
    fun destroy(depth: Int, unrecoverably: Boolean) = engine.destroy(unrecoverably)

    class ErrorCallback(private val callback: CameraEngine.Callback) {
        fun notifyError(failure: CameraException) = callback.dispatchError(failure)
    }

    companion object {
        @JvmField
        val logger = Logger2(CameraLogger.create("CameraEngine"))
    }
}

/** The Camera1 engine's parameters: the wanted flash, zoom (0-1) and exposure correction (EV). */
class CameraParamsController(@JvmField val camera: Camera) {
    var flash: Flash = Flash.OFF
    var zoom = 0f
    var exposure = 0f

    /** Writes [flash] when the camera supports it, else takes [oldFlash] back; true when written. */
    fun applyFlash(params: Camera.Parameters, oldFlash: Flash): Boolean {
        val mode = when (flash) {
            Flash.ON -> Camera.Parameters.FLASH_MODE_ON
            Flash.AUTO -> Camera.Parameters.FLASH_MODE_AUTO
            Flash.TORCH -> Camera.Parameters.FLASH_MODE_TORCH
            else -> Camera.Parameters.FLASH_MODE_OFF
        }
        if (params.supportedFlashModes?.contains(mode) != true) {
            flash = oldFlash
            return false
        }
        params.flashMode = mode
        return true
    }

    fun applyZoom(params: Camera.Parameters, oldZoom: Float): Boolean {
        if (!params.isZoomSupported) {
            zoom = oldZoom
            return false
        }
        params.zoom = (zoom * params.maxZoom).toInt()
        return true
    }

    fun applyExposure(params: Camera.Parameters, oldExposure: Float): Boolean {
        val step = params.exposureCompensationStep
        if (step == 0f || params.minExposureCompensation == params.maxExposureCompensation) {
            exposure = oldExposure
            return false
        }
        params.exposureCompensation = (exposure / step).roundToInt()
            .coerceIn(params.minExposureCompensation, params.maxExposureCompensation)
        return true
    }
}

/** The Camera2 engine's repeating request: the wanted zoom (0-1) and exposure correction (EV). */
class CameraVideoController(
    private val session: CameraCaptureSession,
    private val characteristics: CameraCharacteristics,
    @JvmField val parameters: CaptureRequest.Builder,
) {
    var zoom = 0f
    var exposure = 0f

    /** Crops the sensor's active area around its centre; without digital zoom takes [oldZoom] back. */
    fun applyZoom(builder: CaptureRequest.Builder, oldZoom: Float): Boolean {
        val maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) ?: 1f
        val area = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
        if (maxZoom <= 1f || area == null) {
            zoom = oldZoom
            return false
        }
        val factor = 1f + zoom * (maxZoom - 1f)
        val width = (area.width() / factor).toInt()
        val height = (area.height() / factor).toInt()
        val left = (area.width() - width) / 2
        val top = (area.height() - height) / 2
        builder.set(CaptureRequest.SCALER_CROP_REGION, Rect(left, top, left + width, top + height))
        return true
    }

    fun applyExposure(builder: CaptureRequest.Builder, oldExposure: Float): Boolean {
        val range = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE)
        val step = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP)
        if (range == null || step == null || range.lower == range.upper) {
            exposure = oldExposure
            return false
        }
        val steps = (exposure / step.toFloat()).roundToInt().coerceIn(range.lower, range.upper)
        builder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, steps)
        return true
    }

    /** Sends the request again so the camera takes the new parameters. */
    fun commitParameters(repeating: Boolean) {
        if (repeating) session.setRepeatingRequest(parameters.build(), null, null)
        else session.capture(parameters.build(), null, null)
    }
}
