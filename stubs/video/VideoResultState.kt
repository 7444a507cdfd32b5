// Stands in for CameraView's video recording event (internal), under the recovering tool's name: whether
// the recording went well (DispatchTask kind 16).
package video

class VideoResultState(@JvmField val success: Boolean)
