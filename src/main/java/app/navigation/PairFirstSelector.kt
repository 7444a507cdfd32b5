/*
 * Returns a pair's first element as a String, failing on a null or non-String value; INSTANCE is a
 * shared arity-1 object.
 */
package app.navigation

import kotlin.jvm.internal.Lambda

class PairFirstSelector(arity: Int) : Lambda<String>(arity), (Pair<*, *>) -> String {

    override fun invoke(pair: Pair<*, *>): String {
        return pair.first as String
    }

    companion object {
        @JvmField
        val INSTANCE = PairFirstSelector(1)
    }
}
