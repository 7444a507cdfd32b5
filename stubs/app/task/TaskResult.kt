// Stand-in for the Firebase-internal result that app.image.DispatchFunction's success continuation
// receives; the continuation only checks its type and reads nothing from it.
package app.task

interface TaskResult
