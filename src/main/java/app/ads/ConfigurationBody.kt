/*
 * Holds a config variant and WebView settings as a value object whose equality, hash and text form
 * cover all three fields.
 */
package app.ads

class ConfigurationBody(
    @JvmField val configVariant: String?,
    @JvmField val webViewEnabled: Boolean,
    @JvmField val webViewVersion: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ConfigurationBody) return false

        if (configVariant != other.configVariant) return false
        if (webViewEnabled != other.webViewEnabled) return false
        if (webViewVersion != other.webViewVersion) return false

        return true
    }

    override fun hashCode(): Int {
        // configVariant may be null, and Kotlin's Any?.hashCode() gives 0 for null, so a null
        // variant hashes without throwing.
        var result = configVariant.hashCode()
        // The Boolean adds 1 or 0. For example, a null variant, enabled, with version hash h gives
        // 31*(31*0+1)+h = 31+h.
        result = 31 * result + (if (webViewEnabled) 1 else 0)
        result = 31 * result + webViewVersion.hashCode()

        return result
    }

    override fun toString(): String = "ConfigurationBodyFields(configVariant=$configVariant," +
        " webViewEnabled=$webViewEnabled, webViewVersion=$webViewVersion)"
}
