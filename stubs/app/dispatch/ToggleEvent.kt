// Stands in for Media3's internal on/off listener event (shortened app.dispatch): the new state
// and which switch (1 skip silence, 2 audible) changed.
package app.dispatch

class ToggleEvent(@JvmField val enabled: Boolean, @JvmField val source: Int)
