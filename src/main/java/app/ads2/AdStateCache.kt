/*
 * Makes sure the shared AdConfigManager exists for the context and starts with an empty cache map.
 */
package app.ads2

import android.content.Context

import java.util.HashMap

import adconfig.AdConfigManager

class AdStateCache(context: Context) {
    val cache: HashMap<String, Any>

    init {
        AdConfigManager.getInstance(context);
        cache = HashMap()
    }
}
