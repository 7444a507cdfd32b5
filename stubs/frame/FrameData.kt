// Names CameraView's preview frame under the recovering tool's name (CameraView's frame dispatch,
// DispatchTask kind 14).
package frame

typealias FrameData = com.otaliastudios.cameraview.frame.Frame
