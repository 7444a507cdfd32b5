// Stands in for the library interface merged into app.typeutil.QueryWrapper beside Gson's ObjectConstructor
// (not exposed by a served library's public API): a holder of a query string that is told of item events.
package app.typeutil

interface PositionedItem {
    val query: String

    fun onEvent(event: ItemEvent)
}
