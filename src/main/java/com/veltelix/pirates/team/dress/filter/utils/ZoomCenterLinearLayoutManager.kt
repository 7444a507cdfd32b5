package com.veltelix.pirates.team.dress.filter.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * A linear list whose items shrink with their distance from the list's centre, so the centred
 * item of the camera's filter carousel stands out.
 */
class ZoomCenterLinearLayoutManager(context: Context, orientation: Int) :
    LinearLayoutManager(context, orientation, false) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        scaleChildren()
        return scrolled
    }

    /** Index of the child nearest the centre, or -1 when the list is empty. */
    fun centerPosition(): Int {
        val center = width / 2f
        var nearest = -1
        var nearestDistance = Float.MAX_VALUE
        for (index in 0 until childCount) {
            val child = getChildAt(index) ?: continue
            val distance = abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - center)
            if (distance < nearestDistance) {
                nearestDistance = distance
                nearest = getPosition(child)
            }
        }
        return nearest
    }

    // An item at the centre keeps full size; one half the list's width away or more is at 70 %.
    private fun scaleChildren() {
        val center = width / 2f
        val reach = width / 2f
        if (reach <= 0f) return
        for (index in 0 until childCount) {
            val child = getChildAt(index) ?: continue
            val distance = abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - center)
            val scale = 1f - 0.3f * min(1f, distance / reach)
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
