/*
 * Keeps single-line text inside the view's width by shrinking the font one pixel at a time,
 * starting from the size set at construction. The fit runs again after each measure, each width
 * change and each text edit. Measuring is done on a separate Paint copy, so the view's own paint
 * is not touched during the search.
 */
package com.veltelix.pirates.team.dress.filter.ui.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

class AutoSizeOneLineTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    private val textPaint = Paint()

    /**
     * Captured once at construction, so every fit restarts from the original size and text can
     * grow back when more width appears.
     */
    private val intendedTextSize = textSize

    init {
        textPaint.set(paint)
        isSingleLine = true
    }

    fun fitTextToWidth(maxWidth: Int, text: String?) {
        // Zero width or empty text leaves the current size unchanged; a width of zero is the case
        // before the first layout.
        if (maxWidth <= 0 || text.isNullOrEmpty()) return

        val availableWidth = maxWidth - paddingLeft - paddingRight
        if (availableWidth <= 0) return
        var textSize = intendedTextSize
        val paint = textPaint
        paint.textSize = textSize

        // Example: intended size 40px, text measures about 300px, available width 240px; width
        // scales roughly with size, so the loop stops near 32px. The size never drops below 1px.
        while (textSize > 1f && paint.measureText(text) > availableWidth) {
            textSize -= 1f
            paint.textSize = textSize
        }

        // The sizes here are in pixels, so the unit must be COMPLEX_UNIT_PX for the size not to be
        // scaled again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The spec size is used whatever the measure mode is.
        fitTextToWidth(width, text.toString())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) {
            fitTextToWidth(w, text.toString())
        }
    }

    override fun onTextChanged(
        text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int
    ) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        fitTextToWidth(width, text.toString())
    }
}
