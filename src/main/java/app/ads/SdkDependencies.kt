package app.ads

import android.content.Context
import java.util.concurrent.ScheduledExecutorService

/**
 * Holds the shared objects the ad classes are built from.
 */
class SdkDependencies(
    val context: Context,
    val backgroundExecutor: ScheduledExecutorService,
    val sdkInitializer: SdkInitializer,
    tokenGenerator: TokenGenerator,
    val identity: Identity
) {
    /** The SDK's session event tracker, which the SDK-wide [EventTracker] is attached to at start. */
    val analytics: SessionEventTracker
        get() = DependencyContainer.components.trackingComponent().eventTracker()
}
