/*
 * Banner callback and view-binding adapter that keeps whatever its constructor receives in untyped
 * fields and casts them back when used. Each constructor records which form it was built with in
 * kind. The first constructor takes the caller's mode, and the other two use 1 and 2. On a failed
 * ad load, it removes the failed unit from the shared candidate list and asks AdFlowHandler for
 * the next native ad. That happens either at once or, when the config sets a retry delay, later
 * through AdRetryTask.
 */
package app.ads2

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkerParameters
import androidx.work.impl.WorkDatabase
import app.ads.base.BannerAdvertisement
import app.ads.base.BannerShowListener
import app.ads.nativead.NativeAdManager
import adconfig.AdConfigManager
import adconfig.AdUnit
import adconfig.IntervalConfig
import kotlinx.coroutines.launch

class AdHolder : BannerAdvertisement, androidx.viewbinding.ViewBinding {

    /** Primary ad payload (listener, activity ref, adapter, services, etc.). */
    private var listener: Any? = null

    private var activity: Any? = null

    private var items: Any? = null

    private var item: Any? = null

    private var retryHandler: Any? = null

    private var placementId: Any? = null

    private var adUnitId: Any? = null

    private var container: Any? = null

    private var kind: Int = 0

    /**
     * Both branches cast listener to ConstraintLayout, so this only works when the first
     * constructor's message argument was that layout; otherwise it throws ClassCastException.
     */
    override fun getRoot(): View {
        return when (kind) {
            3 -> listener as ConstraintLayout
            else -> listener as ConstraintLayout
        }
    }

    constructor(
        message: Any?,
        host: KeyEvent.Callback,
        channel: Any?,
        adapter: Any?,
        manager: Any?,
        builder: Any?,
        binding: Any?,
        binding2: View,
        mode: Int
    ) {
        // The same fields hold different kinds of values depending on the constructor used, and
        // kind records which one that was.
        kind = mode
        listener = message
        activity = host
        items = channel
        item = adapter
        retryHandler = manager
        placementId = builder
        adUnitId = binding
        container = binding2
    }

    /**
     * Stores WorkManager-style arguments under kind 1. container gets a fresh
     * WorkerParameters.RuntimeExtras, and listener gets the application context rather than the
     * context passed in.
     */
    constructor(context: Context, workConfig: androidx.work.Configuration, executor: androidx.work.impl.utils.taskexecutor.TaskExecutor, processor: androidx.work.impl.foreground.ForegroundProcessor, workDatabase: WorkDatabase, workEntry: androidx.work.impl.model.WorkSpec, entries: ArrayList<Any>) {
        kind = 1
        container = WorkerParameters.RuntimeExtras()
        listener = context.applicationContext
        item = executor
        activity = processor
        retryHandler = workConfig
        placementId = workDatabase
        adUnitId = workEntry
        items = entries
    }

    /**
     * Stores the string arguments under kind 2, reusing the same fields with meanings unlike the
     * other constructors.
     */
    constructor(name: String, value: String, list: ArrayList<Any>, label: String, key: String, tag: String, text: String, entry: s2.e_2) {
        kind = 2
        placementId = name
        adUnitId = value
        items = list
        listener = label
        activity = key
        item = tag
        retryHandler = text
        container = entry
    }

    /**
     * A null listener makes this do nothing; a value that is not a BannerShowListener throws
     * ClassCastException.
     */
    override fun onAdLoaded(customView: View) {
        (listener as BannerShowListener?)?.onAdLoaded(customView)
    }

    /**
     * The casts expect the first constructor's layout. host must be a FragmentActivity that is
     * also an AppCompatActivity, channel the ArrayList<AdUnit>, adapter the failed AdUnit and
     * manager an AdFlowHandler. builder and binding must be strings and binding2 a ViewGroup.
     */
    override fun onAdFailed() {
        val fragmentActivity = (activity as FragmentActivity)
        val appCompatActivity = fragmentActivity as AppCompatActivity
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(fragmentActivity)
        }
        // AdConfigManager is a lazily created singleton, and retryDelay falls back to 0 when there
        // is no config or no interval config.
        val adConfigManager = AdConfigManager.instance!!
        val delay = (adConfigManager.getAdConfig()
            ?.intervalConfig as IntervalConfig?)?.retryDelay ?: 0
        val adRetryTask = AdRetryTask(delay, items as ArrayList<AdUnit>, item as AdUnit,
            retryHandler as AdFlowHandler, fragmentActivity, placementId as String, adUnitId as String, container as ViewGroup, listener as BannerShowListener?
        )
        // A positive delay runs the retry in the activity's lifecycleScope, so it is cancelled if
        // the activity is destroyed first. A delay of 0 or less removes the failed unit and
        // requests the next one right away.
        if (delay > 0) {
            val scope = appCompatActivity.lifecycleScope
            scope.launch { adRetryTask.retry() }
        } else {
            (items as ArrayList<AdUnit>).remove((item as AdUnit))
            (retryHandler as AdFlowHandler).showNativeAd(fragmentActivity, placementId as String,
                adUnitId as String, items as ArrayList<AdUnit>, container as ViewGroup, listener as BannerShowListener?
            )
        }
    }

}
