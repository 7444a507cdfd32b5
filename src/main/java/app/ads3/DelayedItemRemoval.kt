/*
 * After a random wait, removes one unit from the shared list and asks the NativeAdManager to load
 * again with the units that remain.
 */
package app.ads3

import android.content.Context
import callback.UnitLoadCallback
import app.ads.nativead.NativeAdManager
import adconfig.AdUnit
import kotlin.random.Random
import kotlinx.coroutines.delay

// Waits, then drops the item and loads again with the remaining items.
suspend fun delayedItemRemoval(
    delayMillis: Int,
    items: ArrayList<AdUnit>,
    item: AdUnit,
    owner: NativeAdManager,
    context: Context,
    key: String,
    callback: UnitLoadCallback,
) {
    // For non-negative input the wait lies in [delayMillis, 2·delayMillis]; for example, 500 gives
    // 500 to 1000 ms.
    val waitTime = Random.nextLong(delayMillis.coerceAtLeast(0).toLong() + 1) + delayMillis
    delay(waitTime)
    items.remove(item)
    owner.loadNativeUnit(context, key, items, callback)
}
