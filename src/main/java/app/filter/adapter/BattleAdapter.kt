package app.filter.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.graph.TreeGraph
import app.util.ImageLoader
import com.bumptech.glide.Glide

/**
 * Shows the nodes of a quiz battle bracket, one small image each, in the graph's breadth-first
 * order that the tree layout manager expects. A node still holding its "Default_" label has no
 * winner yet and shows an empty slot.
 */
class BattleAdapter : RecyclerView.Adapter<BattleAdapter.NodeHolder>() {
    var graph: TreeGraph? = null

    class NodeHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun getItemCount(): Int = graph?.nodes?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NodeHolder {
        val size = (40 * parent.resources.displayMetrics.density).toInt()
        val image = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setBackgroundColor(0x66FFFFFF)
        }
        return NodeHolder(image)
    }

    override fun onBindViewHolder(holder: NodeHolder, position: Int) {
        val data = graph?.nodes?.get(position)?.data.orEmpty()
        if (data.startsWith(DEFAULT_LABEL)) {
            Glide.with(holder.image).clear(holder.image)
        } else {
            ImageLoader.load(holder.image, data)
        }
    }

    private companion object {
        const val DEFAULT_LABEL = "Default_"
    }
}
