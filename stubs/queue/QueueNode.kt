// Stands in for EventBus' package-private PendingPost as a node of the pending-post queue merged into
// app.mixed.ComponentHolder (EventBus 3.3.1, in pom.xml, doesn't expose it).
package queue

class QueueNode {
    /** The node queued after this one. */
    @JvmField
    var next: QueueNode? = null
}
