// Stands in for Media3's internal player wrapper (shortened app.dispatch) holding the player
// implementation.
package app.dispatch

class StateHolder(@JvmField val preview: PreviewController)
