// Stand-in for the transport runtime's context record: a backend, a priority and optional extras.
package transport

import priority.PriorityMapping

/**
 * The builder starts at the default priority, and build requires a backend name; a null priority
 * fails only in build here, unlike the transport runtime's setter, which throws at once.
 */
class ContextRecord(val backendName: String, val priority: PriorityMapping, val extras: ByteArray?) {
    class Builder {
        private var backendName: String? = null
        var priority: PriorityMapping? = null
        var extras: ByteArray? = null

        fun setBackendName(name: String?): Builder {
            backendName = name ?: throw NullPointerException("Null backendName")
            return this
        }

        fun build(): ContextRecord = ContextRecord(
            backendName ?: throw IllegalStateException("Missing backendName"),
            priority ?: throw IllegalStateException("Missing priority"),
            extras
        )
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder().apply { priority = PriorityMapping.DEFAULT }
    }
}
