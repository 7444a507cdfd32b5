package app.ads

import android.util.Base64

/**
 * Utility functions for decoding Base64 strings
 */
object Base64Strings {

    /**
     * Removes newline characters and trims leading and trailing spaces and control characters
     */
    fun String.trimWhitespace(): String = this
        .replace("\n", "")
        .trim { it <= ' ' }

    /**
     * Decodes a Base64 encoded string to UTF-8 string, or returns an empty string on failure
     */
    fun decodeBase64(encodedString: String): String {
        // Any decode failure, such as bad padding, is logged and yields an empty string. Callers
        // cannot tell invalid input from an empty payload.
        return runCatching {
            // Newlines are removed anywhere in the string, but spaces and control characters are
            // trimmed only at the ends.
            val decodedBytes = Base64.decode(encodedString.trimWhitespace(), Base64.NO_WRAP)
            String(decodedBytes, Charsets.UTF_8)
        }.onFailure {
            AdUtils.logError("Cannot decode base64 string: ${it.localizedMessage}", null)
        }.getOrDefault("")
    }
}
