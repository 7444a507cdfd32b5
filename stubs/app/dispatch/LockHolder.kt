// Stands in for a Media3 internal lock object (shortened app.dispatch): EventDispatchTask kind 9
// synchronizes on it before reporting.
package app.dispatch

class LockHolder
