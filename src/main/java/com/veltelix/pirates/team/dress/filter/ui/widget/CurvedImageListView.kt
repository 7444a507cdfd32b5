package com.veltelix.pirates.team.dress.filter.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import kotlin.math.max
import kotlin.math.sin

class CurvedImageListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ViewGroup(context, attrs) {

    // Set image views and attach click listeners
    var imageViews: List<ImageView> = emptyList()
        set(value) {
            field = value
            // Old children are removed first, and each listener captures the position in the new
            // list.
            removeAllViews()

            value.forEachIndexed { index, imageView ->
                imageView.setOnClickListener { onImageClick?.invoke(index, imageView) }
                addView(imageView)
            }
            requestLayout()
        }

    // Listener for image click events
    var onImageClick: ((Int, ImageView) -> Unit)? = null

    var spacingRatio = 0.8f // Multiplier to calculate spacing between items

    var curveDepthRatio = 0.35f // Ratio of view height to apply curve offset

    /** Position children along a sine curve with slight spacing */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) return

        val childWidth = getChildAt(0).measuredWidth
        // A single child has no neighbours to space or curve against
        val spacing = if (childCount > 1) (width - childWidth).toFloat() / (childCount - 1) * spacingRatio else 0f

        // Compute horizontal offset to center the row
        val offsetX = (width - spacing * (childCount - 1)) / 2

        val paddingTop = height * 0.30f
        val curveOffset = height * curveDepthRatio

        for (index in 0 until childCount) {
            val child = getChildAt(index)

            val x = offsetX + index * spacing
            // The angle runs from 0 to π, so the ends sit at paddingTop and the middle child drops
            // the full curveOffset.
            val angle = if (childCount > 1) Math.PI * index / (childCount - 1) else 0.0
            val y = paddingTop + sin(angle).toFloat() * curveOffset

            // x and y are the child's centre.
            child.layout(
                (x - child.measuredWidth / 2).toInt(),
                (y - child.measuredHeight / 2).toInt(),
                (x + child.measuredWidth / 2).toInt(),
                (y + child.measuredHeight / 2).toInt()
            )
        }
    }

    /** Each child gets a square size calculated from the view width. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)

        // At least 6 slots keep a few children small; a width of 600 gives 100 for 3 children and
        // 60 for 8.
        val childSize = measuredWidth / max(6, childCount + 2)

        // Measure each child with the calculated square size
        for (index in 0 until childCount) {
            getChildAt(index).measure(
                MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
            )
        }

        // With the default ratio, the lowest child's bottom reaches 0.9 + 1.05 + 0.5 = 2.45 child
        // sizes, which fits within 3.
        val measuredHeight = childSize * 3
        setMeasuredDimension(measuredWidth, measuredHeight)
    }
}
