// Stands in for a library's clock interface under the recovering tool's name (not served): elapsed time
// since boot, in milliseconds.
package clock

interface Lifecycle {
    fun getElapsedRealtime(): Long
}
