package app.ads

import android.content.res.Resources

class RawResourceReader(
    val resources: Resources
) {
    /**
     * Reads raw resource 2131951624 as text.
     * Returns the full text or `null` if opening or reading fails.
     */
    fun readRawText(): String? =
        try {
            // use closes both the stream and the reader even when reading throws.
            resources.openRawResource(2131951624).use { stream ->
                stream.bufferedReader().use { it.readText() }
            }
        } catch (ex: Exception) {
            AdUtils.logError("Raw resource file exception", ex)
            null
        }
}
