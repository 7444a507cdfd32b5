package app.ads3

import android.app.Activity
import callbacks.AdLoadCallback
import adconfig.AdUnit
import kotlin.random.Random
import kotlinx.coroutines.delay

// Waits, then drops the item and loads again with the remaining items.
suspend fun delayedHostItemRemoval(
    delayMillis: Int,
    items: ArrayList<AdUnit>,
    item: AdUnit,
    host: InterstitialAds,
    activity: Activity,
    key: String,
    callback: AdLoadCallback,
) {
    val waitTime = Random.nextLong(delayMillis.coerceAtLeast(0) + 1L) + delayMillis
    delay(waitTime)
    // Removal comes before the reload, so loadAd gets the list without this entry. The caller's
    // list changes too.
    items.remove(item)
    host.loadAd(activity, key, items, callback)
}
