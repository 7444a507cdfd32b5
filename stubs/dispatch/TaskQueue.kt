// Stands in for Crashlytics' feature flags (internal, not served under this name): whether crash reports,
// ANRs and build ids are collected.
package dispatch

class TaskQueue(
    @JvmField val collectReports: Boolean,
    @JvmField val collectAnrs: Boolean,
    @JvmField val collectBuildIds: Boolean,
)
