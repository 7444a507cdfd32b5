package app.typeutil

import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor

class QueryWrapper(
    override val query: String,
    // both kinds store the query the same way
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : PositionedItem, ObjectConstructor<Any> {
    override fun onEvent(event: ItemEvent) {
        // noop
    }

    /**
     * Never returns: every call throws a JsonIOException built from the query.
     */
    override fun construct(): Any {
        throw JsonIOException(query)
    }
}
