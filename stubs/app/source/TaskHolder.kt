// Stand-in for a Firebase-internal holder of a pending task that app.image.DispatchFunction's kind 13
// reads; no public API exposes it.
package app.source

import com.google.android.gms.tasks.Task

class TaskHolder(val task: Task<*>)
