/*
 * Draws outlined text. onDraw builds a StaticLayout of the text, then draws it twice with the
 * TextView's paint: first as a stroke in strokeColor, then filled in the default text colour.
 * onMeasure adds half the stroke width as padding on the start and right sides. It also records
 * the width that onDraw wraps the layout to.
 */
package com.veltelix.pirates.team.dress.filter.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import styleable.StrokedTextStyleable

class StrokedTextView @JvmOverloads constructor(
    ctx: Context, attr: AttributeSet?
) : AppCompatTextView(ctx, attr, 0) {

    var strokeWidth: Float = 4f
    var strokeColor: Int = Color.RED
    var alignCenter: Boolean = false

    private var layoutWidth: Int = 0

    /** Padding currently added to the start and right sides for the outline. */
    private var strokePadding: Int = 0

    /**
     * This resolves to the TextView's own paint, so the style and colour changes in onDraw also
     * apply to the view's paint; each draw ends with FILL and the default colour.
     */
    private val staticLayoutPaint by lazy { paint }
    private lateinit var staticLayout: StaticLayout

    init {
        // The values are read by index into StrokedTextStyleable.attributes. The defaults are 4px,
        // red and no centring.
        val a = context.obtainStyledAttributes(attr, StrokedTextStyleable.attributes)
        strokeWidth = a.getDimensionPixelSize(1, 4).toFloat()
        strokeColor = a.getColor(0, Color.RED)
        alignCenter = a.getBoolean(2, false)

        // The TypedArray must be recycled after use.
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // The layout is rebuilt on every draw from the current text and the layoutWidth set in
        // onMeasure.
        staticLayout = if (alignCenter) {
            StaticLayout.Builder.obtain(
                text, /* start = */
                0, /* end = */
                text.length, /* paint = */
                staticLayoutPaint, /* width = */
                layoutWidth
            )
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build()
        } else {
            StaticLayout.Builder.obtain(
                text, /* start = */
                0, /* end = */
                text.length, /* paint = */
                staticLayoutPaint, /* width = */
                layoutWidth
            )
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .build()
        }
        canvas.save()
        // Only the horizontal start padding is applied; the vertical offset is 0.
        canvas.translate(paddingStart.toFloat(), 0F)
        with(staticLayoutPaint) {
            style = Paint.Style.STROKE
            color = strokeColor
            strokeWidth = this@StrokedTextView.strokeWidth
            // The stroke is drawn first, so the fill pass covers its inner half and the outline
            // shows only around the glyphs.
            staticLayout.draw(canvas)
            style = Paint.Style.FILL
            // defaultColor ignores state-specific colours in the text colour list.
            color = textColors.defaultColor
            staticLayout.draw(canvas)
        }
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: strokeWidth 6 gives pad 3. The first measure subtracts 0 and adds 3; later
        // measures subtract the old 3 and add 3 again, so the padding does not grow.
        val pad = strokeWidth.toInt() / 2
        setPadding(
            paddingStart - strokePadding + pad,
            paddingTop,
            paddingRight - strokePadding + pad,
            paddingBottom
        )
        strokePadding = pad
        // This uses paddingStart after the update above, so the wrap width already excludes the
        // stroke padding.
        layoutWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingStart
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
