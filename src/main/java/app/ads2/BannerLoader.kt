package app.ads2

import android.app.Activity
import android.content.Context
import android.view.View

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet

import app.util.ComponentFactory
import adconfig.AdConfigManager
import adconfig.AdUnit

/**
 * BannerLoader - Handles banner ad loading ONLY
 *
 * Responsibilities:
 * - Load banner ads
 */
class BannerLoader(context: Context) {
    val config: AdConfigManager
    val views: HashMap<String, View>  // unitId -> view
    /**
     * Insertion-ordered. While a unit id is present, loadBanner skips that unit, and every failure
     * path in requestBanner removes it again.
     */
    val loadingUnits: LinkedHashSet<String>  // Global dedup queue: set of unitIds being loaded

    init {
        config = AdConfigManager.getInstance(context)
        views = HashMap()
        loadingUnits = LinkedHashSet()
    }

    /**
     * A banner is requested only when the group is sequential, the unit id is non-empty, the
     * config is ready, no view is stored for the unit, at least one item is enabled, and the unit
     * is not already loading.
     */
    fun loadBanner(activity: Activity, placementKey: String) {
        // Get unit IDs for this placement
        val groups = AdConfigManager.getInstance(activity).config?.groups           // Map<String, AdGroupConfig>?
        val items = AdConfigManager.getInstance(activity).config?.itemConfigs  // Map<String, AdItemConfig>?
        val group = groups?.get(placementKey)
        val selectedCfg = group?.unitIds.orEmpty()
            .filter { uid -> items?.get(uid)?.enabled == true }

        // If no unit is enabled, the key becomes the string "null", so unitId is usually empty and
        // the method returns below.
        val unitId = items?.get(selectedCfg.firstOrNull().toString())?.unitId ?: ""

        val isSequential = group?.options?.sequential == true

        if (!isSequential || unitId.isEmpty()) return
        val manager = config.config
        if (!config.isReady || manager == null) return
        val holder = views[unitId]
        // A unit that already has a stored view is not loaded again.
        if (views.containsKey(unitId) && holder != null) return

        // Get ad items for this unitId
        var adItems: List<AdUnit>? = null
        if (unitId.isNotEmpty()) {
            val unitItems = manager.unitItems
            if (unitItems != null && unitItems.containsKey(unitId)) {
                adItems = unitItems[unitId]!!
            }
        }
        val prioritized = ArrayList<AdUnit>()
        prioritized.addAll(adItems ?: emptyList())

        // check enabled
        if (prioritized.isEmpty() || !prioritized.any { it.enabled }) return

        // GLOBAL DEDUP: Check if this unitId is already being loaded or in queue
        if (loadingUnits.contains(unitId)) {
            return
        }

        // Add unit to global dedup queue
        loadingUnits.add(unitId)
        requestBanner(activity, placementKey, unitId, prioritized)
    }

    fun requestBanner(
        activity: Activity,
        placementKey: String,
        unitId: String,
        prioritized: ArrayList<AdUnit>
    ) {
        val item = prioritized.firstOrNull { it.enabled }
        if (item == null) {
            // Remove from dedup queue on error
            loadingUnits.remove(unitId)
            return
        }
        val network = AdNetwork.fromName(item.network)
        val component = when (network) {
            AdNetwork.ADMOB -> ComponentFactory.createComponent(item)
            else -> {
                // Remove from dedup queue on error
                loadingUnits.remove(unitId)
                return
            }
        }
        if (component == null) {
            loadingUnits.remove(unitId)
            return
        }

        val callback = BannerLoadResult(this, unitId, prioritized, item, activity, placementKey)

        // A sticky banner keeps its top or bottom position
        val position = item.position
        // Sticky placement applies only to top or bottom; other positions are created without one.
        if ((position == "top" || position == "bottom") && item.isSticky) {
            component.createBannerAd(activity, callback, position)
        } else {
            component.createBannerAd(activity, callback, null)
        }
    }

}
