// Stands in for Crashlytics' start-up report task, which holds the bridge to the crash controller.
package startup

class StartupTask(@JvmField val bridge: Any?)
