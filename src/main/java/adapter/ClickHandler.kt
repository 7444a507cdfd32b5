/*
 * Forwards a click to one of several listeners chosen by kind, casting target and payload to the
 * types that kind expects. Kind 0 hands a string to a FilterViewHolder's handler, 1 runs detail
 * actions and then navigates the fragment up, 2 and 3 pass a video or sound item to a view
 * holder's listener, and any other kind treats target as a keyboard and payload as key text. A
 * target or payload of the wrong type throws ClassCastException only when the click fires, not at
 * construction.
 */
package adapter

import com.veltelix.pirates.team.dress.filter.data.model.Sound
import com.veltelix.pirates.team.dress.filter.data.model.VideoLocal
import com.veltelix.pirates.team.dress.filter.ui.fragments.home.library.DetailLibraryFragment
import com.veltelix.pirates.team.dress.filter.ui.widget.CustomKeyboardView
import app.sound.selection.SoundViewHolder
import app.util.navigateUp
import app.video.save.DetailActions
import app.video.save.VideoViewHolder

// kind selects which captured target and payload the click is forwarded to
class ClickHandler(val kind: Int, val target: Any, val payload: Any) : () -> Unit {
    /**
     * Fixing kind 4 sends this instance to the else branch, so the keyboard path handles it.
     */
    constructor(payload: String, target: CustomKeyboardView) : this(4, target, payload)
    override fun invoke() {
        when (kind) {
            0 -> {
                val adapter = target as FilterViewHolder
                // A null clickHandler drops the click silently.
                adapter.clickHandler?.invoke(payload as String)
            }
            1 -> {
                val activity = target as DetailActions
                // The actions run before navigation, while the fragment is still shown.
                activity.invoke()
                val fragment = payload as DetailLibraryFragment
                fragment.navigateUp()
            }
            2 -> {
                val adapter = target as VideoViewHolder
                val local = payload as VideoLocal
                adapter.onItemClick.invoke(local)
            }
            3 -> {
                val adapter = target as SoundViewHolder
                val local = payload as Sound
                adapter.soundClickListener.invoke(local)
            }
            else -> {
                val keyboard = target as CustomKeyboardView
                val text = payload as String
                // The ok match is checked before the back match; a match with a null listener does
                // nothing and never reaches onKeyClick.
                if (text == keyboard.thirdRow.last()) {
                    keyboard.onOkClick?.invoke()
                } else if (text == keyboard.thirdRow[keyboard.thirdRow.lastIndex - 1]) {
                    keyboard.onBackClick?.invoke()
                } else {
                    keyboard.onKeyClick?.invoke(text)
                }
            }
        }
    }
}
