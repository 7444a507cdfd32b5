// Names CameraView's gesture under the recovering tool's name: the gesture that started an auto focus
// (DispatchTask kind 18).
package gesture

typealias MeteringCallback = com.otaliastudios.cameraview.gesture.Gesture
