// Stands in for Media3's internal playback exception (shortened app.dispatch) that a message
// target throws.
package app.dispatch

class MessageException(message: String, cause: Throwable? = null) : Exception(message, cause)
