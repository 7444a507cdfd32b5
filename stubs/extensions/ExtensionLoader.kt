// Stands in for Media3's private DefaultExtractorsFactory.ExtensionLoader, as the extractor factory merged into
// app.mixed.ComponentHolder calls it: finds the constructor of an optional extension's extractor.
package extensions

import androidx.media3.extractor.Extractor
import java.lang.reflect.Constructor

class ExtensionLoader(private val className: String, private vararg val parameterTypes: Class<*>) {
    /** The extractor's public constructor; ClassNotFoundException when the extension isn't linked in. */
    fun findConstructor(): Constructor<*> =
        Class.forName(className).asSubclass(Extractor::class.java).getConstructor(*parameterTypes)
}
