// Names androidx.core's Consumer under the recovering tool's name: the reply that androidx.core's
// request executor hands its result to (DispatchTask kind 9).
package callback

typealias ConsumerCallback = androidx.core.util.Consumer<Any?>
