package app.camera

/** A camera preview frame as CameraView hands it to the filter views' frame processor. */
typealias FrameData = com.otaliastudios.cameraview.frame.Frame
