/*
 * Each invoke builds a new object for kinds 0, 1, 2, 3, 5 and 6 and returns Session itself for
 * kind 4. Any other kind returns the current Build.VERSION.SDK_INT, boxed as Any. The companion
 * keeps one factory per kind, 0 through 7.
 */
package app.ads

import android.content.Intent
import android.os.Build
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

// Supplies a fresh (or shared) instance chosen by [kind].
internal class ObjectFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> AtomicReference<Any?>(null)
            1 -> AtomicReference<Any?>(null)
            2 -> AtomicInteger()
            3 -> Intent(Intent.ACTION_VIEW)
            4 -> Session
            5 -> BridgeCallbackHandler()
            6 -> ContentFilterStore()
            else -> Build.VERSION.SDK_INT
        }
    }

    companion object {
        /**
         * This factory and the next produce identical AtomicReference instances that start at
         * null.
         */
        internal val referenceFactory = ObjectFactory(0)
        internal val nullableReferenceFactory = ObjectFactory(1)
        internal val counterFactory = ObjectFactory(2)
        internal val intentFactory = ObjectFactory(3)
        internal val singletonFactory = ObjectFactory(4)
        internal val bridgeCallbackHandlerFactory = ObjectFactory(5)
        internal val contentFilterStoreFactory = ObjectFactory(6)
        internal val sdkVersionFactory = ObjectFactory(7)
    }
}
