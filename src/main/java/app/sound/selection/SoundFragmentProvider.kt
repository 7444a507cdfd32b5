/*
 * Supplies one of three fragment-bound values by type: 0 gets an AudioPlayer from the fragment's
 * scope, 1 returns the fragment's arguments or throws IllegalStateException when they are null,
 * and any other value returns the fragment itself.
 */
package app.sound.selection

import app.media.AudioPlayer
import app.util.scopeProvider
import com.veltelix.pirates.team.dress.filter.ui.fragments.sound.SoundFragment

class SoundFragmentProvider(val fragment: SoundFragment, private val type: Int) : Function0<Any> {
    public override operator fun invoke(): Any {
        when {
            type == 0 -> return fragment.scopeProvider.get<AudioPlayer>(qualifier=null)
            type == 1 -> return fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> return fragment
        }
    }
}

/** The sound view model's owner producer and parameters, under the names the navigation lambda uses. */
typealias SoundOwnerProvider = SoundFragmentProvider
typealias SoundParameters = () -> org.koin.core.parameter.ParametersHolder
