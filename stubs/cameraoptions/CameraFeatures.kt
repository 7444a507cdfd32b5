// Names the values CameraView's engines hand to their parameter tasks (DispatchTask kinds 22-26), under
// the recovering tool's names: the previous flash, zoom and exposure correction, each restored when the
// camera can't apply the new one.
package cameraoptions

typealias CameraFeatureFlash = com.otaliastudios.cameraview.controls.Flash
typealias CameraFeatureZoom = Float
typealias CameraFeatureExposure = Float
