// Stands in for Media3's internal player message (shortened app.dispatch): a payload of a type for
// a target, delivered once, whose sender can wait for the delivery.
package app.dispatch

class MessageHolder(@JvmField val target: Target, @JvmField val type: Int, @JvmField val payload: Any?) {
    interface Target {
        @Throws(MessageException::class)
        fun handleMessage(type: Int, payload: Any?)
    }

    var delivered = false
        private set
    var handled = false
        private set

    /** Records the outcome and wakes a sender that waits on this message. */
    @Synchronized
    fun markDelivered(handled: Boolean) {
        this.handled = handled
        delivered = true
        (this as Object).notifyAll()
    }
}
