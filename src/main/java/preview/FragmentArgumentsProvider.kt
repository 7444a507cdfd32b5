package preview

import androidx.fragment.app.Fragment
import com.veltelix.pirates.team.dress.filter.ui.fragments.preview.PreviewFragment

/**
 * The type selects what is returned: 0 gives the arguments Bundle, and any other value gives the
 * fragment itself.
 */
class FragmentArgumentsProvider(
    val fragment: PreviewFragment,
    private val type: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                val target: Fragment = fragment
                // A fragment with no arguments fails here instead of returning null.
                target.arguments ?: throw IllegalStateException("Fragment $target has null arguments")
            }
            1 -> { fragment }
            else -> { fragment }
        }
    }
}

/** The preview view model's owner producer and parameters, under the names the navigation lambda uses. */
typealias PreviewOwnerProvider = FragmentArgumentsProvider
typealias PreviewParameters = () -> org.koin.core.parameter.ParametersHolder
