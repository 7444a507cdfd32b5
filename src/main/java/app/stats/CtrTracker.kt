/*
 * Counts ad impressions, clicks and one-shot flags per ad unit and works out click-through rates
 * from them. One map holds two kinds of entry: a bare unit id maps to a ResultFuture, and an
 * AdStatsKey of unit id and ad network maps to an AdStatsEntry, each created on first write by
 * getOrPut. Methods keyed by AdStatsKey are synchronized on the tracker; those keyed by the bare
 * id are not. The shared tracker comes from getInstance.
 */
package app.stats

import app.ads.admob.AdNetwork
import android.util.Log
import basics.AdStatsKey
import java.util.LinkedHashMap
import providers.TrackerProvider
import suppliers.TrackerSupplier

class CtrTracker(
    // both kinds start from an empty map
    @Suppress("UNUSED_PARAMETER") kind: Int,
) {
    /**
     * Values are read back by casting, so each key type must only ever receive its matching entry
     * type.
     */
    @JvmField
    val stats: LinkedHashMap<Any?, Any?>

    init {
        this.stats = LinkedHashMap<Any?, Any?>()
    }

    /**
     * Percentage of impressions that were clicked: 3 clicks over 150 impressions gives 3 / 150.0 *
     * 100 = 2.0. A missing entry or zero impressions logs and returns 0.0 instead of dividing.
     */
    fun calculateCtr(adUnitId: String): Double {
        val stats = this.stats.get(adUnitId) as ResultFuture?
        if (stats != null) {
            val impressions = stats.impressions
            if (impressions > 0) {
                val clicks = stats.clicks
                val ctr = (clicks / impressions.toDouble()) * 100
                return ctr
            }
        }
        Log.d("TAG::", "Cannot calculate CTR for unit " + adUnitId + ": No impressions recorded.")
        return 0.0
    }

    @Synchronized
    fun calculateCtrForSource(adUnitId: String, source: AdNetwork): Double {
        val key = AdStatsKey(adUnitId, source)

        val stats = this.stats.get(key) as AdStatsEntry?
        if (stats != null) {
            val impressions = stats.impressions
            if (impressions > 0) {
                val clicks = stats.clicks
                val ctr = (clicks / impressions.toDouble()) * 100
                Log.d(
                    "TAG::",
                    "CTR [" + source + "] for " + adUnitId + ": " + ctr
                )
                return ctr
            }
        }
        Log.d(
            "TAG::",
            "Cannot calculate CTR [" + source + "] for unit " + adUnitId + ": No impressions."
        )
        return 0.0
    }

    // Returns the current flag and moves the pending flag into its place
    @Synchronized
    fun swapClickFlag(adUnitId: String?, source: AdNetwork, value: Boolean?): Boolean {
        val key = AdStatsKey(adUnitId, source)

        val result = this.stats.getOrPut(key) { AdStatsEntry() } as AdStatsEntry
        if (value == true) {
            result.pendingClick = true
        }
        // A true value is moved into clicked within the same call, so it is returned by the next
        // call, which then clears it. For example, a call with true returns the old clicked value,
        // and a following call with null returns true.
        val swapped = result.clicked
        result.clicked = result.pendingClick
        result.pendingClick = false
        return swapped
    }

    fun swapFlag(adUnitId: String?, value: Boolean?): Boolean {
        // Unsynchronized twin of swapClickFlag for the bare unit id, with the same one-call delay.
        val result = this.stats.getOrPut(adUnitId) { ResultFuture() } as ResultFuture
        if (value == true) {
            result.pendingFlag = true
        }
        val swapped = result.flag
        result.flag = result.pendingFlag
        result.pendingFlag = false
        return swapped
    }

    @Synchronized
    fun getImpressions(adUnitId: String?, source: AdNetwork?): Int {
        val key = AdStatsKey(adUnitId, source)

        // Reads without creating an entry, so an unseen unit and network reports 0; the count
        // lives in storedValue, which setImpressions writes.
        val result = this.stats.get(key) as AdStatsEntry?
        return if (result != null) result.storedValue else 0
    }

    // True only the first time it is called for a unit and source
    @Synchronized
    fun markFlagOnce(adUnitId: String?, source: AdNetwork): Boolean {
        val key = AdStatsKey(adUnitId, source)

        // Creating the entry first means a never-seen key counts as the first call; marked is only
        // ever set to true here.
        val result = this.stats.getOrPut(key) { AdStatsEntry() } as AdStatsEntry
        val shouldMark = !result.marked
        if (shouldMark) {
            result.marked = true
        }
        return shouldMark
    }

    fun setCount(value: Int, adUnitId: String?) {
        val result = this.stats.getOrPut(adUnitId) { ResultFuture() } as ResultFuture
        result.count = value
    }

    @Synchronized
    fun setImpressions(adUnitId: String?, source: AdNetwork, impressions: Int) {
        val key = AdStatsKey(adUnitId, source)

        val result = this.stats.getOrPut(key) { AdStatsEntry() } as AdStatsEntry
        result.storedValue = impressions
    }

    /** A click on the unit's ad from [source]; the next swapClickFlag reports it. */
    fun setClicked(adUnitId: String?, source: AdNetwork, value: Boolean?) {
        // Passing true stages the click, and the swap moves it into clicked at once, discarding
        // the previously returned flag.
        swapClickFlag(adUnitId, source, value)
    }

    /** The click-through rate of the unit's ads from [source], logged. */
    fun evaluate(adUnitId: String, source: AdNetwork): Double = calculateCtrForSource(adUnitId, source)

    companion object {
        @JvmField
        @Volatile
        var instance: CtrTracker? = null

        @JvmField
        @Volatile
        var secondaryInstance: CtrTracker? = null

        @JvmField
        val mutex = TrackerProvider(14)

        @JvmField
        val lock = TrackerSupplier(14)

        /** The shared tracker, made once. */
        @JvmStatic
        fun getInstance(): CtrTracker = instance ?: synchronized(lock) {
            // The volatile instance is read without locking, then checked again under lock, so
            // mutex is invoked at most once to build the tracker.
            instance ?: mutex().also { instance = it }
        }
    }
}
