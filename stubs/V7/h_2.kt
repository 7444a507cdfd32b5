// Stands in for an outside library's visibility listener (not served), under the recovering tool's
// name: told the new state once a view was hidden.
package V7

fun interface h_2 {
    fun a(state: Int)
}
