// Stands in for the Facebook SDK's app-events session (internal, shortened name) that
// app.lifecycle.ActivityLifecycleTracker keeps: when it started, its last event, its id d.
package P0

import java.util.UUID

class v_2(@JvmField val a: Long, @JvmField var b: Long, @JvmField val d: UUID = UUID.randomUUID())
