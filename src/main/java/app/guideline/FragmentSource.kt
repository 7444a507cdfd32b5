/*
 * A no-argument function object that returns the fragment's arguments for kind 0, failing if they
 * are null, and returns the fragment itself for any other kind.
 */
package app.guideline

import com.veltelix.pirates.team.dress.filter.ui.fragments.guideline.GuidelineFragment

class FragmentSource(
    private val fragment: GuidelineFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> fragment.arguments ?: error("Fragment ${fragment} has null arguments")
            else -> fragment
        }
}
