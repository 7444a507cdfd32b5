// Stands in for a media library's analytics event (shortened app.callbacks): the code of the event
// that ActionRunnable kind 0 sends through the analytics collector.
package app.callbacks

class CodeHolder(val code: Int)
