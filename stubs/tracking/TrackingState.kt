// Stand-in for the social SDK's tracking switch, which its feature check turns on or off.
package tracking

import java.util.concurrent.atomic.AtomicBoolean

class TrackingState private constructor() {
    companion object {
        @JvmField
        val INSTANCE = TrackingState()

        @JvmField
        val activated = AtomicBoolean(false)
    }
}
