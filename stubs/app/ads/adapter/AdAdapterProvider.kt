// Stand-in for Firebase common's library-version types (LibraryVersion and DefaultUserAgentPublisher), which
// the components registrar merged into app.image.DispatchFunction builds, under the recovering tool's names.
package app.ads.adapter

/** One library's name and version, as registered with the components. */
abstract class AdAdapter

/** Publishes the user agent made from the registered library versions and the global registrar. */
class AdAdapterProvider(val adapters: Set<*>, val registrar: Any?)
