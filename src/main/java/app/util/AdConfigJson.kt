package app.util

import metadata.DefaultMetadata
import adarrays.AdArrayConfig
import media.MediaInfo
import media.MediaParams
import org.json.JSONException
import org.json.JSONObject
import urls.UriUtils
import requests.MediaItem

/**
 * Creates a [MediaItem] for the range described by [params], resolved against [baseUrl].
 * Without a cache key, the range resolved against the first source is used as the key.
 */
fun MediaInfo.createMediaRequest(baseUrl: String, params: MediaParams, flags: Int): MediaItem {
    val metadata = DefaultMetadata.EMPTY
    val uri = UriUtils.resolveToUri(baseUrl, params.reference)
    val cacheKey = getCacheKey()
    // With no cache key the key is resolved against sources[0], so sources must not be empty.
    val key = cacheKey ?: UriUtils.resolveToUri(sources[0].url, params.reference).toString()
    UriUtils.requireSet(uri, "The uri must be set.")

    return MediaItem(uri, 0L, 1, null, metadata, params.start, params.length, key, flags)
}

fun JSONObject?.parseAdConfig(): AdArrayConfig? {
    // A null receiver or any parse exception yields null. A missing "array_size" is parsed as an
    // empty string.
    if (this == null) return null
    return try {
        AdArrayConfig(
            parseSizeList(optString("array_size", "")),
            parseAdUnitConfig(optJSONObject("admob")),
            parseAdUnitConfig(optJSONObject("meta"))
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
            put("admob", toAdUnitJson(admob))
            put("meta", toAdUnitJson(meta))
        }
    } catch (e: JSONException) {
        e.printStackTrace()
        null
    }
}
