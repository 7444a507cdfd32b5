// Stands in for GraphView's BuchheimWalkerConfiguration (dev.bandb.graphview, not served): the tree
// layout's spacing and orientation, which BuchheimWalkerLayoutManager reads by name.
package app.dispatch3

class GraphLayoutParams {
    var siblingSeparation = 100
    var subtreeSeparation = 100
    var levelSeparation = 100

    /** 1 top-bottom, 2 bottom-top, 3 left-right, 4 right-left. */
    var orientation = 1
}
