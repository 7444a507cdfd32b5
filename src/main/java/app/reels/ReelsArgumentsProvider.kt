package app.reels

import com.veltelix.pirates.team.dress.filter.ui.fragments.reels.ReelsFragment

// kind 0: returns the fragment's arguments
// other kinds: returns the fragment itself
class ReelsArgumentsProvider(private val fragment: ReelsFragment, private val kind: Int) :
    () -> Any {

    override operator fun invoke(): Any = when (kind) {
        // Never returns null: callers get a Bundle or an IllegalStateException.
        0 -> fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment
    }
}
