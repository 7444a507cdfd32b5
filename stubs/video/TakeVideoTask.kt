// Stand-in for CameraView's job completion listener (an anonymous class in CameraOrchestrator, not
// public API), under the recovering tool's name: the worker and the job whose task it waits for.
package video

class TakeVideoTask(@JvmField val worker: Any, @JvmField val job: Any)
