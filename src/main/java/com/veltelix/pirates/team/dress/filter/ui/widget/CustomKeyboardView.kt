/*
 * Builds a three-row letter keyboard out of TextViews. A change to the key background or the text
 * colour rebuilds every row. Each key's click is routed by its label to one of three callbacks,
 * which are read at click time.
 */
package com.veltelix.pirates.team.dress.filter.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

class CustomKeyboardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * The setter rebuilds the keys so the new background reaches every key; each key gets its
     * own copy of the Drawable when its state allows one.
     */
    var keyBackground: Drawable =
        GradientDrawable().apply {
            // The default is a rounded rectangle with a coloured stroke and a white fill; the
            // setter does not run for it, which is why init builds the keys.
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 24f
            setStroke(4, Color.parseColor("#FF4081"))
            setColor(Color.parseColor("#FFFFFF"))
        }
        set(value) {
            // The field is assigned before the rebuild so that createRow reads the new drawable.
            field = value
            rebuildKeys()
        }

    var keyTextColor: Int = Color.parseColor("#FF4081")
        set(value) {
            field = value
            rebuildKeys()
        }

    /**
     * The callbacks are looked up when a key is pressed, so they can be set after construction
     * without a rebuild.
     */
    var onKeyClick: ((String) -> Unit)? = null
    var onOkClick: (() -> Unit)? = null
    var onBackClick: (() -> Unit)? = null

    private val firstRow = listOf("Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P")
    private val secondRow = listOf("A", "S", "D", "F", "G", "H", "J", "K", "L")
    /**
     * The click handling in createRow matches the last two labels exactly; renaming them changes
     * how they are dispatched.
     */
    val thirdRow = listOf("Z", "X", "C", "V", "B", "N", "M", "⌫", "OK")

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.TRANSPARENT)
        // Initializers run in declaration order, so the three row lists already exist when this
        // call builds the keys.
        rebuildKeys()
    }

    fun rebuildKeys() {
        // Clearing first makes a rebuild replace the rows instead of adding more.
        removeAllViews()
        addView(createRow(firstRow))
        addView(createRow(secondRow))
        addView(createRow(thirdRow))
    }

    fun createRow(keys: List<String>): LinearLayout {
        val row = LinearLayout(context)
        row.orientation = HORIZONTAL
        row.gravity = Gravity.CENTER

        keys.forEach { key ->
            val keyView = TextView(context).apply {
                text = key
                // textSize is set in sp, while the padding and margins are raw pixels.
                textSize = 18f
                setTextColor(keyTextColor)
                gravity = Gravity.CENTER
                setPadding(24, 16, 24, 16)
                background = keyBackground.constantState?.newDrawable(resources) ?: keyBackground
                setOnClickListener {
                    when (key) {
                        "OK" -> onOkClick?.invoke()
                        "⌫" -> onBackClick?.invoke()
                        else -> onKeyClick?.invoke(key)
                    }
                }
                layoutParams =
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                        setMargins(8, 8, 8, 8)
                    }
            }
            row.addView(keyView)
        }
        return row
    }
}
