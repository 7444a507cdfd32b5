package com.otaliastudios.cameraview

import java.io.File

/**
 * Robolectric's device has no camera. This stands in for it where the start program needs a recording: the
 * device finishes one into [file], and CameraView hands the result to its listeners as it would.
 */
object CameraDevice {
    fun finishRecording(view: CameraView, file: File) {
        val result = VideoResult(VideoResult.Stub().also { it.file = file; it.isSnapshot = true })
        view.mListeners.forEach { it.onVideoTaken(result) }
    }
}
