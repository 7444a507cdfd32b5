// Stands in for Play services Tasks' internal countdown of a combined task (not public), under the
// recovering tool's name: TaskRunnable kind 14 counts one finished task down under its lock [a].
package M6

/** Waits for [k] tasks; a() [onComplete] once all finished, [m] keeps a miscount's error. */
class c_2(@JvmField var k: Long, private val onComplete: () -> Unit) {
    @JvmField val a = Any()
    @JvmField var l = false
    @JvmField var m: Exception? = null

    fun a() {
        l = true
        onComplete()
    }
}
