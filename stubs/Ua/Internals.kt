// Stands in for an ad SDK's load listener and request key (not served), under the recovering
// tool's names.
package Ua

interface b_2 {
    /** The requested ad has loaded. */
    fun onAdLoaded()
}

/** The key that a request's loaded processor is stored under. */
class c_2(@JvmField val a: Any)
