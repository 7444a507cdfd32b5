// Stands in for Guava's Futures under the recovering tool's name: the value of a future that is done
// (DispatchTask kind 0, Guava's callback listener).
package futures

import com.google.common.util.concurrent.Futures
import java.util.concurrent.Future

object PositionedItem {
    @JvmStatic
    fun <V> await(future: Future<V>): V = Futures.getDone(future)
}
