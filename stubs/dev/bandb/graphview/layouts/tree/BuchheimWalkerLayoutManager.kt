// Stands in for GraphView's BuchheimWalkerLayoutManager (dev.bandb.graphview, not served on the registry):
// own code laying out the adapter's items as a binary tree in breadth-first order (item i's children are
// items 2i+1 and 2i+2), the way the callers' seven-node bracket is built.
package dev.bandb.graphview.layouts.tree

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * [configuration] is the caller's settings object; its siblingSeparation, subtreeSeparation,
 * levelSeparation and orientation (1 top-bottom, 2 bottom-top, 3 left-right, 4 right-left) are read by
 * name, so any class with those properties serves.
 */
class BuchheimWalkerLayoutManager(context: Context, configuration: Any) : RecyclerView.LayoutManager() {
    private val siblingSeparation = intProperty(configuration, "siblingSeparation", 100)
    private val subtreeSeparation = intProperty(configuration, "subtreeSeparation", 100)
    private val levelSeparation = intProperty(configuration, "levelSeparation", 100)
    private val orientation = intProperty(configuration, "orientation", 1)

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val count = state.itemCount
        if (count == 0) return
        val vertical = orientation <= 2
        val views = (0 until count).map { position ->
            recycler.getViewForPosition(position).also { addView(it); measureChildWithMargins(it, 0, 0) }
        }
        val mainSize = { view: View -> if (vertical) getDecoratedMeasuredHeight(view) else getDecoratedMeasuredWidth(view) }
        val crossSize = { view: View -> if (vertical) getDecoratedMeasuredWidth(view) else getDecoratedMeasuredHeight(view) }

        // Each level starts after the deepest item of the level before it.
        val levelOf = IntArray(count) { 31 - Integer.numberOfLeadingZeros(it + 1) }
        val levelDepth = IntArray(levelOf.last() + 1)
        views.forEachIndexed { index, view -> levelDepth[levelOf[index]] = maxOf(levelDepth[levelOf[index]], mainSize(view)) }
        val levelStart = IntArray(levelDepth.size)
        for (level in 1 until levelDepth.size) levelStart[level] = levelStart[level - 1] + levelDepth[level - 1] + levelSeparation

        // Leaves are placed one after another; a parent is centred on its first and last child.
        val crossCentre = IntArray(count)
        var nextLeaf = 0
        fun place(index: Int) {
            val first = 2 * index + 1
            if (first >= count) {
                if (index > 0 && nextLeaf > 0) nextLeaf += if (index % 2 == 0) siblingSeparation else subtreeSeparation
                crossCentre[index] = nextLeaf + crossSize(views[index]) / 2
                nextLeaf += crossSize(views[index])
                return
            }
            place(first)
            val last = if (first + 1 < count) first + 1 else first
            if (last != first) place(last)
            crossCentre[index] = (crossCentre[first] + crossCentre[last]) / 2
        }
        place(0)

        val mainExtent = levelStart.last() + levelDepth.last()
        views.forEachIndexed { index, view ->
            var main = levelStart[levelOf[index]]
            // Bottom-top and right-left mirror the tree along its main axis.
            if (orientation == 2 || orientation == 4) main = mainExtent - main - mainSize(view)
            val cross = crossCentre[index] - crossSize(view) / 2
            val left = paddingLeft + if (vertical) cross else main
            val top = paddingTop + if (vertical) main else cross
            layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view))
        }
    }

    private companion object {
        fun intProperty(target: Any, name: String, default: Int): Int {
            val getter = target.javaClass.methods.firstOrNull { it.name == "get" + name.replaceFirstChar(Char::uppercaseChar) && it.parameterCount == 0 }
            val value = getter?.invoke(target) ?: runCatching { target.javaClass.getField(name).get(target) }.getOrNull()
            return (value as? Int) ?: default
        }
    }
}
