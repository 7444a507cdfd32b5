package app.util

import adarrays.AdArrayConfig
import androidx.media3.exoplayer.dash.manifest.RangedUri
import androidx.media3.exoplayer.dash.manifest.Representation
import org.json.JSONException
import org.json.JSONObject
import androidx.media3.common.util.Assertions
import androidx.media3.datasource.DataSpec

/**
 * Creates a [DataSpec] for the range described by [params], resolved against [baseUrl].
 * Without a cache key, the range resolved against the first source is used as the key.
 */
fun Representation.createMediaRequest(baseUrl: String, params: RangedUri, flags: Int): DataSpec {
    val metadata = emptyMap<String, String>()
    val uri = params.resolveUri(baseUrl)
    val cacheKey = getCacheKey()
    // With no cache key the key is resolved against baseUrls[0], so baseUrls must not be empty.
    val key = cacheKey ?: params.resolveUriString(baseUrls[0].url)
    Assertions.checkStateNotNull(uri, "The uri must be set.")

    return DataSpec.Builder().setUri(uri).setUriPositionOffset(0L).setHttpMethod(DataSpec.HTTP_METHOD_GET).setHttpBody(null)
        .setHttpRequestHeaders(metadata).setPosition(params.start).setLength(params.length).setKey(key).setFlags(flags).build()
}

fun JSONObject?.parseAdConfig(): AdArrayConfig? {
    // A null receiver or any parse exception yields null. A missing "array_size" is parsed as an
    // empty string.
    if (this == null) return null
    return try {
        AdArrayConfig(
            ConfigListParser.parse(optString("array_size", "")),
            AdConfigJson.parseAdConfig(optJSONObject("admob")),
            AdConfigJson.parseAdConfig(optJSONObject("meta"))
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun AdArrayConfig?.toAdConfigJson(): JSONObject? {
    if (this == null) return null
    return try {
        JSONObject().apply {
            // Elements are joined by ";": a list of a and b is written as "a;b".
            put("array_size", list.joinToString(";"))
            put("admob", AdConfigJson.toAdConfigJson(admob))
            put("meta", AdConfigJson.toAdConfigJson(meta))
        }
    } catch (e: JSONException) {
        e.printStackTrace()
        null
    }
}
