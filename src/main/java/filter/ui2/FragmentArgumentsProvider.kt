/*
 * A function object that returns either the fragment's arguments or the fragment itself, depending
 * on property.
 */
package filter.ui2

import com.veltelix.pirates.team.dress.filter.ui.fragments.filter.FilterFragment

class FragmentArgumentsProvider(
    private val fragment: FilterFragment,
    private val property: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (property) {
            // A property of 0 gives the arguments Bundle and throws if it is null; any other value
            // returns the fragment.
            0 -> fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
