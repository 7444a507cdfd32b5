package app.typeutil

import com.google.gson.o_2
import factory.InstanceFactory

class QueryWrapper(
    override val query: String,
    // both kinds store the query the same way
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : PositionedItem, InstanceFactory {
    override fun onEvent(event: ItemEvent) {
        // noop
    }

    /**
     * Never returns: every call throws an o_2 built from the query.
     */
    override fun construct(): Any {
        throw o_2(query)
    }
}
