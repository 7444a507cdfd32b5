/*
 * Runs one of many deferred calls, chosen by an integer type code. Each case casts the four
 * constructor values to the types it expects and uses them. Most cases pass the values straight to
 * a static method of a library class. A few carry their own logic: releasing an audio track,
 * requesting an ad, starting an ad SDK, rebuilding ad config from remote values, rescheduling
 * work, handing an event to its transport backend, and predicting an event for a button. The
 * caller must pack the values in the order the chosen case reads them, because a wrong type fails
 * with ClassCastException only when run() executes. Any code outside 0 to 28 falls into the
 * button-prediction branch.
 */
package app.dispatch2

import app.aderrors.InitError
import adconfig.AdConfigManager
import app.admodel.BannerAd
import app.admodel.BaseAd
import app.ads.AdBannerData
import app.ads.AdUtils
import app.ads.BaseAdUnit
import app.ads.EventTracker
import app.ads.SdkDependencies
import app.ads.UncaughtExceptionHandlerWrapper
import app.ads2.AdManager
import app.backend.EventBackend
import app.callbacks.CallbackRunner
import app.delivery.ScheduleCallback
import app.download.AssetCallback
import app.events.PaidEventListener
import app.filter.tasks.EventDispatchTask
import safety.CrashGuard
import app.ml.ModelManager
import app.ml.ModelTask
import app.mixed.AdConfig2
import app.scheduling.EventScheduler
import app.sdk.SdkCallback
import app.store.EventStore
import app.suggest.ButtonEventListener
import app.suggest.FeatureExtractor
import app.suggest.PredictionCache
import app.tasks.CallbackTask
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.EventInternal as TransportEvent

import android.app.Activity
import android.content.Context
import android.media.AudioTrack
import android.net.Uri
import android.os.Handler
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.audio.AudioSink
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.a1_2
import com.applovin.impl.g0_2
import com.applovin.impl.h2_2
import com.applovin.impl.i_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.y1_2
import com.applovin.impl.z1_2
import com.applovin.sdk.AppLovinAd
import com.veltelix.ads.NativeAdView
import com.google.android.ump.FormError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.G6_2
import com.inmobi.media.S7_2
import com.inmobi.media.f5_2
import com.inmobi.media.hd_2
import com.inmobi.media.id
import com.inmobi.media.z6_2
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.vs

import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject

/**
 * Runnable that performs one of several deferred calls, selected by [taskType],
 * using the four values captured at construction.
 */
class TaskRunner(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val taskType: Int
) : Runnable {

    /**
     * Nothing is returned from any branch. Exceptions thrown by a case reach the executing thread
     * unless that case catches them itself.
     */
    override fun run() {
        when (taskType) {
            // The values are read as track, listener, handler and config. The finally block runs
            // even when flush or release throws, so the listener is still notified and the pending
            // count still drops by one.
            0 -> {
                // Releases the audio track and shuts the release executor down once no release is pending
                val track = first as AudioTrack?
                val listener = second as AudioSink.Listener?
                val handler = third as Handler?
                val config = fourth as AudioSink.AudioTrackConfig?
                try {
                    // A null track throws here, inside the try, so the finally block still runs.
                    track!!.flush()
                    track.release()
                } finally {
                    // The event is posted only when that handler's looper thread is still alive.
                    // The handler must be non-null whenever a listener is given.
                    if (listener != null && handler!!.looper.thread.isAlive) {
                        // Posts a task carrying the listener and config to the handler's thread
                        // rather than calling the listener on this thread.
                        handler.post(EventDispatchTask(10, listener, config))
                    }
                    // The read, decrement and write all happen under the shared lock, so two
                    // releases finishing together cannot lose a count. For example, with two
                    // pending releases the first leaves 1 and keeps the executor, and the second
                    // reaches 0 and shuts it down.
                    synchronized(AudioTrackSink.releaseLock) {
                        val count = AudioTrackSink.pendingReleaseCount - 1
                        AudioTrackSink.pendingReleaseCount = count
                        if (count == 0) {
                            // The executor is shut down and set to null only when no release is
                            // pending, so it must exist while the count is above zero.
                            AudioTrackSink.releaseExecutor!!.shutdown()
                            AudioTrackSink.releaseExecutor = null
                        }
                    }
                }
            }
            // Cases 1 to 6 cast the four values in order and pass them unchanged to a static
            // method. Their order here must match that method's parameter list.
            1 -> {
                G6_2.a(
                    first as G6_2,
                    second as Context,
                    third as String,
                    fourth as z6_2
                )
            }
            2 -> {
                S7_2.a(
                    first as String,
                    second as S7_2,
                    third as JSONObject,
                    fourth as String
                )
            }
            3 -> {
                hd_2.b(
                    first as com.inmobi.media.h_2,
                    second as AdConfig,
                    third as id,
                    fourth as f5_2
                )
            }
            4 -> {
                com.inmobi.sdk.InMobiSdk.a(
                    first as Context,
                    second as com.inmobi.sdk.SdkInitializationListener,
                    third as String,
                    fourth as JSONObject
                )
            }
            5 -> {
                IronSourceNativeAdAdapter.a(
                    first as IronSourceNativeAdAdapter,
                    second as JSONObject,
                    third as NativeAdSmashListener,
                    fourth as String
                )
            }
            6 -> {
                LevelPlayNativeAd.b(
                    first as LevelPlayNativeAd,
                    second as AdapterNativeAdData,
                    third as AdapterNativeAdViewBinder,
                    fourth as AdInfo
                )
            }
            7 -> {
                // Requests the ad at the location, with its size when it is a banner
                val wrapper = first as BaseAd
                val adUnit = second as BaseAdUnit
                val location = third as String
                // Whether a banner is requested depends on the type of the wrapper, not on the ad
                // unit.
                val isBanner = wrapper is BannerAd
                val extra = fourth as String?
                val loader = adUnit.adUnitLoader
                if (isBanner) {
                    val bannerWrapper = wrapper as BannerAd
                    // A banner wrapper is also cast to ViewGroup and becomes the container in the
                    // banner data, together with its own width and height. A banner that is not a
                    // ViewGroup throws ClassCastException here.
                    loader.requestAd(
                        location, adUnit,
                        extra,
                        AdBannerData(
                            wrapper as ViewGroup,
                            bannerWrapper.getBannerWidth(),
                            bannerWrapper.getBannerHeight()
                        )
                    )
                } else {
                    // Ads that are not banners are requested with no banner data.
                    loader.requestAd(location, adUnit, extra, null)
                }
            }
            // The values are read as dependencies, app ID, app signature and an optional listener.
            // Identity setup runs first and outside the lock; initialization then runs under the
            // initializer's monitor.
            8 -> {
                // Chartboost start: identity, crash handler and SDK initialization
                val deps = first as SdkDependencies
                val appId = second as String
                val appSignature = third as String
                val listener = fourth as com.google.ads.mediation.chartboost.d_2?
                try {
                    // Blocks the running thread for 100 ms before identity work, so this case
                    // should not run on the UI thread.
                    Thread.sleep(100L)
                    val identity = deps.identity
                    // Identity data is loaded only when absent, and identity is started only when
                    // its reference is still empty. A repeat run therefore skips both steps once
                    // they have succeeded.
                    if (identity.identityData == null) identity.loadIdentity()
                    if (identity.identityRef.value.get() == null) {
                        identity.startIdentity(identity.context)
                    }
                } catch (e: Exception) {
                    // Identity failures are only logged, and initialization below goes ahead
                    // anyway.
                    AdUtils.logDebug("startIdentity error $e", null)
                }
                val analytics = deps.analytics
                val eventTrackerHelper = EventTracker.instance
                eventTrackerHelper.attach(analytics)
                // Holding the initializer's monitor makes the in-progress check and the setting of
                // the flag one step against other starts.
                synchronized(deps.sdkInitializer) {
                    try {
                        val eventSinkDelegate = app.ads.EventSinkDelegate.javaClass
                        // The current default handler is wrapped, not replaced, so earlier
                        // handlers stay in the chain. Each run of this case adds one more wrapper.
                        val existingHandler = Thread.getDefaultUncaughtExceptionHandler()
                        val handler = UncaughtExceptionHandlerWrapper(existingHandler)
                        Thread.setDefaultUncaughtExceptionHandler(handler)
                        // The listener is registered before the in-progress check, so a caller
                        // arriving during initialization is still added to the list.
                        deps.sdkInitializer.listeners.add(AtomicReference(listener))
                        if (deps.sdkInitializer.isInitializing) {
                            AdUtils.logError("Initialization already in progress", null)
                        } else {
                            // A session count of 1 leaves the first-session flag alone, while a
                            // count of 2 or more clears it.
                            if (deps.sdkInitializer.session.count > 1) deps.sdkInitializer.isFirstSession = false
                            deps.sdkInitializer.isInitializing = true
                            deps.sdkInitializer.prepare()
                            // If prepare() leaves the initializer already initialized, listeners
                            // get a null error and completion runs. Otherwise a full initialize
                            // with the credentials starts.
                            if (deps.sdkInitializer.isInitialized) {
                                deps.sdkInitializer.notifyListeners(null)
                                deps.sdkInitializer.isInitialized = true
                                deps.sdkInitializer.completeInitialization()
                            } else {
                                deps.sdkInitializer.initialize(appId, appSignature)
                            }
                            // The warning is logged only when no COPPA consent is stored and the
                            // SDK is not yet initialized.
                            if (deps.sdkInitializer.privacy.getConsent("coppa") == null && !deps.sdkInitializer.isInitialized) {
                                AdUtils.logWarning("COPPA is not set. If this app is child directed, please use ´addDataUseConsent(android.content.Context, com.chartboost.sdk.Privacy.model.COPPA)´ to set the correct value.")
                            }
                        }
                    } catch (e: Exception) {
                        AdUtils.logError("Cannot initialize Chartboost sdk due to internal error", e)
                        // Any exception inside the lock is logged and reported to every registered
                        // listener as an InitError, instead of propagating.
                        deps.sdkInitializer.notifyListeners(InitError(4, e, 1))
                    }
                }
            }
            9 -> {
                val adManager = first as AdManager
                val fragment = second as Fragment
                val type = third as String?
                val view = fourth as NativeAdView
                val nativeAdLoader = adManager.nativeLoader
                val builderClass = nativeAdLoader.javaClass
                // Shows the native placement in the fragment with the given type and view, passing
                // null for the other two parameters.
                nativeAdLoader.showNativePlacement(fragment, null, type, null, view)
            }
            // Cases 10 to 25 forward the cast values to a static method, mostly in constructor
            // order. Cases 11 and 16 reorder them.
            10 -> {
                a1_2.b(
                    first as a1_2,
                    second as com.applovin.impl.adview.a_2,
                    third as Activity,
                    fourth as String
                )
            }
            11 -> {
                val viewGroup = first as h2_2
                val v = second as ViewGroup
                // The second value is passed last, after the third and fourth.
                h2_2.e(
                    viewGroup,
                    third as Activity,
                    fourth as AppLovinFullscreenAdViewObserver,
                    v
                )
            }
            12 -> {
                i_2.a(
                    first as i_2,
                    second as i_2.b_2,
                    third as String,
                    fourth as String
                )
            }
            13 -> {
                l2_2.r(
                    first as AppLovinAdViewEventListener,
                    second as AppLovinAd,
                    third as AppLovinAdView,
                    fourth as AppLovinAdViewDisplayErrorCode
                )
            }
            14 -> {
                MaxFullscreenAdImpl.g(
                    first as MaxFullscreenAdImpl,
                    second as Activity, third as Context,
                    fourth as com.applovin.impl.h_2
                )
            }
            15 -> {
                MaxFullscreenAdImpl.d(
                    first as MaxFullscreenAdImpl,
                    second as String,
                    third as String,
                    fourth as Activity
                )
            }
            16 -> {
                val consentFlow = first as com.applovin.impl.privacy.cmp.a_2
                val formError = second as FormError
                // The third and fourth values are passed first, followed by the first and second.
                com.applovin.impl.privacy.cmp.a_2.g(
                    third as g0_2,
                    fourth as com.applovin.impl.privacy.cmp.a_2.a_3,
                    consentFlow,
                    formError
                )
            }
            17 -> {
                // The map casts are unchecked. A map with other key or value types passes here and
                // fails only where an entry is used.
                @Suppress("UNCHECKED_CAST")
                EventServiceImpl.b(
                    first as EventServiceImpl,
                    second as String,
                    third as Map<String, Any>,
                    fourth as Map<String, Any>
                )
            }
            18 -> {
                com.applovin.impl.sdk.c_2.b(
                    first as com.applovin.impl.sdk.c_2,
                    second as File,
                    third as com.applovin.impl.sdk.c_2.c_3,
                    fourth as com.applovin.impl.sdk.c_2.a_2
                )
            }
            19 -> {
                com.applovin.impl.sdk.utils.ImageViewUtils.e(
                    first as String,
                    second as com.applovin.impl.sdk.k_2,
                    third as ImageView,
                    fourth as Uri
                )
            }
            20 -> {
                z1_2.a(
                    first as z1_2,
                    second as String,
                    third as y1_2,
                    fourth as JSONObject
                )
            }
            21 -> {
                com.ironsource.bt.h(
                    first as com.ironsource.ts,
                    second as Context,
                    third as vs,
                    fourth as Context
                )
            }
            22 -> {
                com.vungle.ads.internal.n_2.a(
                    first as Context,
                    second as String,
                    third as com.vungle.ads.internal.n_2,
                    fourth as SdkCallback
                )
            }
            23 -> {
                com.vungle.ads.internal.load.c_2.b.a(
                    first as File,
                    second as com.vungle.ads.internal.load.c_2.b,
                    third as com.vungle.ads.internal.downloader.i_2,
                    fourth as com.vungle.ads.internal.load.c_2
                )
            }
            24 -> {
                com.vungle.ads.internal.load.f_2.a.b(
                    first as File,
                    second as File,
                    third as AssetCallback,
                    fourth as File
                )
            }
            25 -> {
                com.vungle.ads.internal.load.f_2.a.a(
                    first as com.vungle.ads.internal.downloader.a_2,
                    second as com.vungle.ads.internal.downloader.i_2,
                    third as AssetCallback,
                    fourth as File
                )
            }
            // The values are read as remote config, config manager, an optional activity and an
            // optional callback. All three remote strings are parsed before the manager receives
            // one combined config.
            26 -> {
                // Rebuilds the ad config from the remote values, then runs the callback on the UI thread
                val remoteConfig = first as FirebaseRemoteConfig
                val configManager = second as AdConfigManager
                val activity = third as Activity?

                val unitJson = remoteConfig.getString("ads_config_unit")
                val placeJson = remoteConfig.getString("ads_config_placement")
                val itemJson = remoteConfig.getString("ads_config_item")

                // Each JSON string is parsed by the same method. A null result leaves the matching
                // fields of the combined config null rather than failing.
                val unitCfg = com.facebook.appevents.m.a(unitJson)
                val placeCfg = com.facebook.appevents.m.a(placeJson)
                val itemCfg = com.facebook.appevents.m.a(itemJson)

                val fullCfg = AdConfig2(0x0D, false)
                // Units come only from the unit config, placement settings only from the placement
                // config, and items only from the item config. Other parts of each parsed config
                // are dropped.
                fullCfg.units = unitCfg?.units
                fullCfg.placementConfig = placeCfg?.placementConfig
                fullCfg.placements = placeCfg?.placements
                fullCfg.items = itemCfg?.items

                // The manager receives the combined config before the callback is scheduled, so
                // the callback sees the update.
                configManager.updateConfig(fullCfg)
                // The callback runs on the UI thread only when it is non-null and the activity is
                // not finishing. The activity must be non-null whenever a callback is given.
                val cb = fourth as CallbackRunner?
                if (cb != null && !activity!!.isFinishing) activity.runOnUiThread(CallbackTask(cb, 0x1D))
            }
            27 -> {
                // Cancels the work in every scheduler, then schedules again
                @Suppress("UNCHECKED_CAST")
                val specs = first as List<Scheduler>
                // Only the work spec ID of this generational ID is used, to cancel the work.
                val executor = second as WorkGenerationalId
                val logicalExecutor = third as Configuration
                val managedExecutor = fourth as WorkDatabase
                for (spec in specs) {
                    // Cancelling in every scheduler first means the scheduling below starts from
                    // schedulers that no longer hold this work spec.
                    spec.cancel(executor.workSpecId)
                }
                // Scheduling then runs with the configuration, the database and the same list of
                // schedulers.
                Schedulers.schedule(logicalExecutor, managedExecutor, specs)
            }
            28 -> {
                // These casts sit outside the try, so a wrong value type here throws instead of
                // reaching the callback.
                val jobReq = second as TransportContext
                val transport = jobReq.backendName
                val callback = third as ScheduleCallback
                val event = fourth as TransportEvent
                val manager = first as EventScheduler
                val logger = EventScheduler.LOGGER
                try {
                    // The backend is looked up by the context's backend name.
                    val backend = manager.backendRegistry.get(transport)
                    // An unregistered backend is reported to the callback as
                    // IllegalArgumentException and is not thrown.
                    if (backend == null) {
                        val message = "Transport backend '$transport' is not registered"
                        logger.warning(message)
                        callback.onScheduled(java.lang.IllegalArgumentException(message))
                    } else {
                        // The backend prepares the event before it is stored. The stored event is
                        // this prepared one, not the original.
                        val compressed = (backend as EventBackend).prepareEvent(event)
                        val executor = manager.guard
                        val task = app.scheduling.StoreEventTask(manager, jobReq, compressed)
                        val concurrent = executor as EventStore
                        // The store task runs through the locked runner of the guard, which must
                        // be an EventStore.
                        concurrent.runLocked(task)
                        // Success is reported only after the locked store call has returned.
                        callback.onScheduled(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.onScheduled(e)
                }
            }
            else -> {
                // Predicts the app event for a button and records the prediction
                val parameters = first as JSONObject?
                val buttonText = second as String
                val listener = third as ButtonEventListener
                val cache = fourth as String?
                if (CrashGuard.isCrashing(ButtonEventListener::class.java)) return
                // Nothing runs while the guard flags the listener class. The inner catch swallows
                // every Exception, so only other throwables reach the outer handler and the crash
                // guard.
                try {
                    try {
                        // The language string is lowercased with the default locale before feature
                        // extraction.
                        val lang = (com.facebook.internal.F_2.l(com.facebook.o_2.a()) as String).lowercase(Locale.getDefault())
                        val featureSet = FeatureExtractor.extractFeatures(lang, parameters)
                        val primary = FeatureExtractor.buildTextFeature(buttonText, listener.screenName, lang)
                        // With no feature set, nothing is predicted or cached.
                        if (featureSet != null) {
                            val tag = ModelTask.MTML_APP_EVENT_PREDICTION
                            // The model gets one-element arrays holding the feature set and text
                            // feature, and only the first result is used.
                            val vectorAry = ModelManager.predict(tag, arrayOf(featureSet), arrayOf(primary))
                            if (vectorAry != null) {
                                val predicted = vectorAry[0]
                                // The prediction is cached under the fourth value, which may be
                                // null.
                                PredictionCache.put(cache, predicted)
                                // A prediction of "other" is cached but not recorded with the
                                // button text and features.
                                if (predicted != "other") {
                                    FeatureExtractor.recordPrediction(predicted, buttonText, featureSet)
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                } catch (th: Throwable) {
                    // Throwables that are not Exceptions are handed to the crash guard for the
                    // listener class, which also drives the early-return check above.
                    CrashGuard.handleThrowable(ButtonEventListener::class.java, th)
                }
            }
        }
    }
}
