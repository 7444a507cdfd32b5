package app.sound.selection

import app.media.AudioPlayer
import app.util.scopeProvider
import com.veltelix.pirates.team.dress.filter.ui.fragments.sound.SoundFragment

/**
 * type 0 gives the scoped AudioPlayer, 1 the arguments, which must be non-null, and anything else
 * the fragment.
 */
class SoundFragmentProvider(private val fragment: SoundFragment, private val type: Int) : Function0<Any> {
    public override operator fun invoke(): Any {
        when {
            type == 0 -> return fragment.scopeProvider.get<AudioPlayer>(qualifier=null)
            type == 1 -> return fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> return fragment
        }
    }
}
