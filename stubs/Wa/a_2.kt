// Stands in for an ad SDK's session store (not served), under the recovering tool's name: loaded
// processors by key.
package Wa

import java.util.concurrent.ConcurrentHashMap

class a_2 {
    @JvmField
    val b = ConcurrentHashMap<Any?, Any?>()
}
