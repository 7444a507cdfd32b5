// Stands in for the state holder, under the recovering tool's name, of a library that the code doesn't
// show; DispatchRunnable's fallback branch (a kind outside 0 to 28) requires its value g on a status
// banner. Nothing else uses it.
package S0

class c_2 {
    @JvmField
    var g: Any? = null
}
