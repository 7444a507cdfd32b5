package app.graph

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the bracket's lines with [paint]: from each item to its children, items being laid out
 * breadth-first (item i's children are items 2i + 1 and 2i + 2), with an elbow half-way.
 */
class PathDecoration(private val paint: Paint) : RecyclerView.ItemDecoration() {
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val byPosition = (0 until parent.childCount).map { parent.getChildAt(it) }
            .associateBy { parent.getChildAdapterPosition(it) }
        val path = Path()
        for ((position, view) in byPosition) {
            for (childPosition in listOf(2 * position + 1, 2 * position + 2)) {
                val child = byPosition[childPosition] ?: continue
                val startX = (view.left + view.right) / 2f
                val startY = (view.top + view.bottom) / 2f
                val endX = (child.left + child.right) / 2f
                val endY = (child.top + child.bottom) / 2f
                path.moveTo(startX, startY)
                // The elbow runs along the axis that separates the levels.
                if (Math.abs(endY - startY) >= Math.abs(endX - startX)) {
                    path.lineTo(startX, (startY + endY) / 2)
                    path.lineTo(endX, (startY + endY) / 2)
                } else {
                    path.lineTo((startX + endX) / 2, startY)
                    path.lineTo((startX + endX) / 2, endY)
                }
                path.lineTo(endX, endY)
            }
        }
        canvas.drawPath(path, paint)
    }
}
