package app.graph

/** A node of the quiz battle bracket: its id and what it shows (an image path or a placeholder label). */
data class GraphNode(val id: Int, val data: String)

/** A tree held as its nodes in the order they were first added and the edges from parent to child. */
class TreeGraph {
    private val nodeList = ArrayList<GraphNode>()
    private val edges = ArrayList<Pair<GraphNode, GraphNode>>()

    /** Nodes in insertion order; a bracket built level by level lists breadth-first. */
    val nodes: List<GraphNode> get() = nodeList

    fun addEdge(parent: GraphNode, child: GraphNode) {
        if (parent !in nodeList) nodeList.add(parent)
        if (child !in nodeList) nodeList.add(child)
        edges.add(parent to child)
    }

    fun nodeAt(index: Int): GraphNode = nodeList[index]

    fun childrenOf(node: GraphNode): List<GraphNode> = edges.filter { it.first == node }.map { it.second }
}
