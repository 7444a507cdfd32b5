// Stands in for datatransport's schedule callback: told when an event was stored (null) or why not.
package app.delivery

fun interface ScheduleCallback {
    fun onScheduled(error: Exception?)
}
