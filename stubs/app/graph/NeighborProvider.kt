// Stands in for kotlin-reflect's graph walk neighbours: the nodes next to a node (here, a class's supertypes).
package app.graph

interface NeighborProvider {
    fun collectSupertypes(node: Any?): Iterable<*>
}
