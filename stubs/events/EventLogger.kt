// Stands in for a library's event logger interface under the recovering tool's name (not served): told of
// an event's time and name.
package events

interface EventLogger {
    fun onEvent(time: Long, name: String?)
}
