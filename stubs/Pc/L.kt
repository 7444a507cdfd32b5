// Stands in for a kotlin-reflect internal under the recovering tool's name (not part of kotlin-reflect's
// public API): the completion callback that refinement.RefinerCallback notifies through f().
package Pc

fun interface L {
    fun f()
}
