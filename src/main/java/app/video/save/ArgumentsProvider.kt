/*
 * Supplies a value on demand from a detail library fragment: kind 0 gives its arguments Bundle and
 * throws if none is set, and any other kind gives the fragment itself.
 */
package app.video.save

import com.veltelix.pirates.team.dress.filter.ui.fragments.home.library.DetailLibraryFragment

class ArgumentsProvider(val fragment: DetailLibraryFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> fragment.arguments
                ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
            else -> fragment
        }
}
