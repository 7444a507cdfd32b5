// Stand-in for Firebase's ExecutorsRegistrar (firebase-common), whose shared executors the sources
// read under shortened names: a background, b lightweight, c blocking. Each pool starts on first use.
package com.google.firebase.concurrent

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.function.Supplier

class ExecutorsRegistrar {
    companion object {
        private val processors = Runtime.getRuntime().availableProcessors()

        @JvmField
        val a: Supplier<ScheduledExecutorService> = pool(4)

        @JvmField
        val b: Supplier<ScheduledExecutorService> = pool(processors)

        @JvmField
        val c: Supplier<ScheduledExecutorService> = pool(maxOf(4, processors * 2))

        private fun pool(threads: Int): Supplier<ScheduledExecutorService> {
            val executor by lazy { Executors.newScheduledThreadPool(threads) }
            return Supplier { executor }
        }
    }
}
