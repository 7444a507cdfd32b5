package app.camera.ui

import app.media.AudioPlayer
import app.media.FaceDetector
import app.util.scopeProvider
import com.veltelix.pirates.team.dress.filter.ui.fragments.camera.CameraFragment

/** Lazy initializer for [CameraFragment]. [kind] selects the value: 0 audio player, 1 face detector, 2 arguments, else the fragment itself. */
class CameraFragmentLazyProvider(
    val fragment: CameraFragment,
    private val kind: Int,
) : Function0<Any> {
    /**
     * Nothing is cached here, and each call looks the value up again.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.scopeProvider.get<AudioPlayer>()
        1 -> fragment.scopeProvider.get<FaceDetector>()
        // Missing arguments fail on first access, not when the provider is built.
        2 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment
    }
}

/** The camera view model's owner producer and parameters, under the names the navigation lambda uses. */
typealias CameraOwnerProvider = CameraFragmentLazyProvider
typealias CameraParameters = () -> org.koin.core.parameter.ParametersHolder
