// Stands in for media3's analytics collector internals (DefaultAnalyticsCollector keeps its player
// and its media period queue tracker private), as MultiArgRunnable kind 0 updates the queue.
package app.dispatch

import androidx.media3.common.Player
import app.tracking.QueueTracker

class AdRequestHandler(@JvmField val collector: PlayerQueueState)

/** The [player] being observed, null until one is set, and its period queue. */
class PlayerQueueState(@JvmField var player: Player?, @JvmField val queueTracker: QueueTracker)
