// Names EventBus' pending post (package-private in EventBus, standing in as queue.QueueNode) under the
// recovering tool's name, and the poster step that delivers it to its subscriber (DispatchTask kind 7,
// EventBus' async poster).
package posting

typealias PendingPost = queue.QueueNode

fun interface PostConsumer {
    fun accept(post: PendingPost)
}
