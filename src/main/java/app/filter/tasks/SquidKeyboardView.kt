/*
 * Shows an on-screen keyboard for typing a name inside a filter view. Construction inflates the
 * layout, binds the required children and wires the key, back and OK callbacks. applyDataConfig
 * then starts a round with random items from a keyboard config, and displayItems resets the screen
 * for that round. Typed letters build up in titleText: back removes the last one, and OK hides the
 * keyboard and passes control to two ItemBinder calls.
 */
package app.filter.tasks

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.FilterViewBinding
import app.filter.FilterView
import app.util.makeGone
import app.util.makeVisible
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig
import com.veltelix.pirates.team.dress.filter.ui.widget.AutoSizeOneLineTextView
import com.veltelix.pirates.team.dress.filter.ui.widget.CustomKeyboardView
import com.google.android.material.textview.MaterialTextView

class SquidKeyboardView(context: Context) : FilterView(context, null, 0) {
    /**
     * Keeps the last keyboard config. It stays unchanged when a config of another type arrives.
     */
    @JvmField var keyboard: FilterConfig.SquidKeyboard? = null
    /**
     * Set once in init; construction throws if any required child is missing.
     */
    @JvmField val binding: FilterViewBinding

    init {
        val view = layoutInflater.inflate(2131558563, this, false)
        addView(view)
        // Declared outside run so the keyboard found there can be configured after the binding is
        // built. It is assigned only on the success path, and every other path throws, so it is
        // never read uninitialized.
        lateinit var keyboardView: CustomKeyboardView
        // Required children are looked up in turn; the first missing one is reported by its resource name
        binding = run {
            // Each lookup first records its id, so the error below names the first child that is
            // missing.
            var id = 2131362089
            val disabledView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362089)
            if (disabledView != null) {
                id = 2131362405
                val firstImage = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362405) as AppCompatImageView?
                if (firstImage != null) {
                    id = 2131362414
                    val secondImage = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362414) as AppCompatImageView?
                    if (secondImage != null) {
                        id = 2131362426
                        val foundKeyboard = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362426) as CustomKeyboardView?
                        if (foundKeyboard != null) {
                            id = 2131363091
                            val inputText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363091) as MaterialTextView?
                            if (inputText != null) {
                                id = 2131363092
                                val resultText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363092) as AutoSizeOneLineTextView?
                                if (resultText != null) {
                                    keyboardView = foundKeyboard
                                    return@run FilterViewBinding(
                                        view as ConstraintLayout,
                                        disabledView,
                                        firstImage,
                                        secondImage,
                                        foundKeyboard,
                                        inputText,
                                        resultText
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        val shape = GradientDrawable().apply {
            this.shape = GradientDrawable.RECTANGLE
            // The radius comes from the system display density and is truncated to whole pixels by
            // toInt.
            cornerRadius = (48 / Resources.getSystem().displayMetrics.density).toInt().toFloat()
            setColor(Color.parseColor("#7A000000"))
        }

        keyboardView.apply {
            // Keys get the rounded rectangle background and white text.
            keyBackground = shape
            keyTextColor = Color.WHITE
            // Each key press appends its key to the typed name.
            onKeyClick = { key ->
                val inputText = this@SquidKeyboardView.binding.titleText as MaterialTextView
                inputText.text = inputText.text.toString() + key
            }
            // Back and OK are handled by KeyboardClickHandler kinds 0 and 1.
            onBackClick = KeyboardClickHandler(this@SquidKeyboardView, 0)
            onOkClick = KeyboardClickHandler(this@SquidKeyboardView, 1)
        }
    }

    override suspend fun applyDataConfig(config: FilterConfig) {
        super.applyDataConfig(config)
        // For any other config type this returns before assigning, so the previous keyboard and
        // its round stay as they were.
        keyboard = config as? FilterConfig.SquidKeyboard ?: return
        displayItems(keyboard!!.getRandomItems())
    }

    /**
     * Starts a round with [items]: their images are loaded ahead, so the OK key shows one at once,
     * and the typed name, the answer card and the keyboard are reset.
     */
    private suspend fun displayItems(items: List<String>) {
        // loadImages suspends, so the reset below waits until the images are loaded.
        loadImages(items)
        binding.titleText.text = ""
        binding.titleText.makeVisible()
        binding.imageView.makeGone()
        binding.cardView.makeGone()
        binding.keyboard.makeVisible()
    }

    override fun start2() {
        // Marks the view running and hides the card before play.
        running = true
        val disabled = binding.cardView as View
        disabled.makeGone()
    }
}

/** The keyboard's back key (kind 0) and OK key (kind 1) of SquidKeyboardView. */
class KeyboardClickHandler(private val view: SquidKeyboardView, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val titleText = view.binding.titleText
        when (kind) {
            // Back drops the last typed letter.
            0 -> titleText.text = titleText.text.toString().dropLast(1)
            // OK closes the keyboard, formats the typed name and reveals the answer card.
            else -> {
                // The keyboard is hidden first, then ItemBinder kind 0 runs before kind 1.
                view.binding.keyboard.makeGone()
                ItemBinder(view, 0).invoke()
                ItemBinder(view, 1).invoke()
            }
        }
    }
}
