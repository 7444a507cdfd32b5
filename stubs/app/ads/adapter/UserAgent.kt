// Stands in for Firebase's platform info (firebase-common is not in the build: its FirebaseApp
// stands in), under the names the recovering tool gave: a library's name and version, and the
// publisher that lists the registered ones as the user agent.
package app.ads.adapter

class AdAdapter(@JvmField val libraryName: String, @JvmField val version: String)

/** [versions] from the components; [registrar] is the shared holder of the globally registered ones. */
class AdAdapterProvider(private val versions: Set<AdAdapter>, @JvmField val registrar: Any?) {
    /** "name/version" of each component library, space separated. */
    val userAgent: String
        get() = versions.joinToString(" ") { it.libraryName + "/" + it.version }
}
