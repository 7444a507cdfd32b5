/*
 * MultiArgRunnable carries up to three untyped arguments and an int kind so that one Runnable
 * class can stand for many deferred calls. The run method casts first, second and third to the
 * types the chosen kind expects and then performs that call. Most kinds only forward the three
 * arguments to a static method. A few have their own logic: rebuilding a media queue tracker,
 * syncing a SurfaceView's surface control, checking consent before ads, binding native ads and
 * delivering config updates. Every branch casts to non-null types, so a null argument where a
 * branch reads a value fails when the runnable runs.
 */
package app.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ads2.AdFlowHandler
import app.ads2.AdManager
import app.ads2.ConsentPanel
import app.ads2.ConsentStatusListener
import app.ads2.ConsentUtils
import checks.Preconditions
import com.google.common.collect.ImmutableList
import app.config.ConfigHolder
import app.config.ConfigListener
import app.config.ConfigUpdate
import app.image.ErrorCallback
import callbacks.CallbackRunner
import android.view.SurfaceControl
import app.handlers.AdCallback
import app.picker.AdsRequestHelper
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId as AdItem
import app.ads.adapter.AdAdapterHolder
import app.dispatch4.TaskRunnable
import app.tracking.QueueTracker
import app.util.ConsentConfig
import app.util.PreferenceStore
import app.util.makeVisible
import com.applovin.impl.a1_2
import com.applovin.impl.d5_2
import com.applovin.impl.g4_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q4_2
import com.applovin.impl.r1_2
import com.applovin.impl.r4_2
import com.applovin.impl.s3_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.veltelix.ads.NativeAdView
import com.google.android.gms.common.util.BiConsumer
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.B6_2
import com.inmobi.media.Ca_2
import com.inmobi.media.Cd_2
import com.inmobi.media.Mc_2
import com.inmobi.media.Nd
import com.inmobi.media.Pc_2
import com.inmobi.media.Q0_2
import com.inmobi.media.Q5_2
import com.inmobi.media.Ya_2
import com.inmobi.media.d8_2
import com.inmobi.media.i2_2
import com.inmobi.media.ic_2
import com.inmobi.media.j8_2
import com.inmobi.media.mc_2
import com.inmobi.media.o2_2
import com.inmobi.media.x2_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

/**
 * Kind alone decides how the three nullable arguments are read and in what order they are used.
 */
class MultiArgRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Rebuilds the queue tracker from a builder of media period ids: the built list
                // becomes the queue, its first entry becomes the playing item, and third becomes
                // the reading item.
                val handler = first as AdRequestHandler
                val items = (second as ImmutableList.Builder<*>).build()
                val collector = handler.collector
                // player!! throws when the collector has no player, so this kind works only once a
                // player is set.
                collector.player!!.let { player ->
                    with(collector.queueTracker) {
                        queue = ImmutableList.copyOf(items.map { it as AdItem })
                        // An empty list still replaces the queue but leaves the playing and
                        // reading items as they were.
                        if (!items.isEmpty()) {
                            playingItem = items[0] as AdItem
                            readingItem = third as AdItem
                        }
                        // The current item is resolved only when none is set, from the player, the
                        // new queue, the playing item and the tracker's period.
                        if (currentItem == null) {
                            currentItem = QueueTracker.findCurrentItem(player, queue, playingItem, period)
                        }
                        // Timelines are refreshed from the player's current timeline after all the
                        // queue fields above are set.
                        updateTimelines(player.currentTimeline)
                    }
                }
            }

            1 -> {
                val handler = first as AdAdapterHolder
                // rootSurfaceControl is null while the view is not attached to a window, and then
                // the whole branch is skipped, including the third Runnable.
                val surfaceControl = (second as SurfaceView).rootSurfaceControl
                if (surfaceControl != null) {
                    val syncGroup = AdsRequestHelper.createSurfaceSyncGroup()
                    // Stores the new sync group on the holder, so it remains reachable after this
                    // call returns.
                    handler.target = syncGroup
                    Preconditions.checkState(
                        syncGroup.add(
                            surfaceControl,
                            // The sync needs nothing done once it is complete.
                            {},
                        )
                    )
                    (third as Runnable).run()
                    // Applies an empty transaction on the root surface's next draw, after the
                    // third Runnable has already run.
                    surfaceControl.applyTransactionOnDraw(SurfaceControl.Transaction())
                }
            }

            2 -> {
                // Kinds 2 to 11 pass the three cast arguments unchanged to static methods, and the
                // order follows each method's parameters, so first is not always the object acted
                // on; kind 9, for example, takes a String first.
                Ca_2.a(
                    first as Ca_2,
                    second as B6_2,
                    third as JSONObject,
                )
            }

            3 -> {
                Cd_2.a(
                    first as AdConfig.WebAssetCacheConfig,
                    second as Cd_2,
                    third as Context,
                )
            }

            4 -> {
                Mc_2.a(
                    first as Q0_2,
                    second as Mc_2,
                    third as InMobiAdRequestStatus,
                )
            }

            5 -> {
                Pc_2.b(
                    first as InMobiUnifiedIdInterface,
                    second as JSONObject,
                    third as Error,
                )
            }

            6 -> {
                Q0_2.a(
                    first as Q0_2,
                    second as Function0<*>,
                    third as Function1<*, *>,
                )
            }

            7 -> {
                Q5_2.a(
                    first as Q5_2,
                    second as Ya_2,
                    third as Context,
                )
            }

            8 -> {
                d8_2.a(
                    first as d8_2,
                    second as j8_2,
                    third as ViewGroup,
                )
            }

            9 -> {
                ic_2.c(
                    first as String,
                    second as Map<*, *>,
                    third as mc_2,
                )
            }

            10 -> {
                o2_2.a(
                    first as i2_2,
                    second as o2_2,
                    third as Handler,
                )
            }

            11 -> {
                x2_2.a(
                    first as x2_2,
                    second as ViewGroup,
                    third as Nd,
                )
            }

            12 -> {
                // Continuation for ads is wrapped as TaskRunnable kind 22; it runs at once when no
                // consent request is needed, and otherwise it goes to AdFlowHandler for the
                // request path.
                val manager = first as AdManager
                val activity = second as FragmentActivity
                val afterConsent = third as CallbackRunner
                val showAds = TaskRunnable(afterConsent, 22)
                // Read before branching but used only on the request path.
                val config = manager.consentUtils.value
                val consentStatus = UserMessagingPlatform.getConsentInformation(activity).consentStatus
                // A NOT_REQUIRED or OBTAINED status skips the update request and continues at once.
                val skipRequest =
                    consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
                            consentStatus == ConsentInformation.ConsentStatus.OBTAINED
                if (skipRequest) {
                    showAds.run()
                } else if (PreferenceStore.preferences(activity)
                        .getBoolean("is_show_consent_msg_before", false)
                ) {
                    showAds.run()
                } else {
                    // settings!! throws when no consent config is loaded, but only on this request
                    // path.
                    val consentConfig = ConsentConfig.settings!!
                    val callback = AdFlowHandler(activity, showAds)
                    val consentUtils = config
                    // Both flags start true; sdkOnce is shared by the status listener and the
                    // error callback, while readyOnce goes only to the status listener.
                    val readyOnce = AtomicBoolean(true)
                    val sdkOnce = AtomicBoolean(true)
                    // Computed before the request is sent, so the listener receives the consent
                    // state as it was before this update.
                    val hasAllConsents = ConsentUtils.hasRequiredConsents(activity)
                    val debugSettings = ConsentDebugSettings
                        .Builder(activity)
                        .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                        .apply {
                            // With no configured test device ids, the loop adds nothing and the
                            // debug geography setting remains.
                            for (testDeviceId in consentConfig.testDeviceIds) {
                                addTestDeviceHashedId(testDeviceId)
                            }
                        }
                        .build()
                    // Every request built here sends false for the under-age tag.
                    val params = ConsentRequestParameters.Builder()
                        .setConsentDebugSettings(debugSettings)
                        .setTagForUnderAgeOfConsent(false)
                        .build()
                    val info = UserMessagingPlatform.getConsentInformation(activity)
                    // Success goes to ConsentStatusListener and failure goes to ErrorCallback kind
                    // 6, and both are given the same AdFlowHandler that wraps showAds.
                    info.requestConsentInfoUpdate(
                        activity,
                        params,
                        ConsentStatusListener(
                            info,
                            callback,
                            consentUtils,
                            activity,
                            hasAllConsents,
                            readyOnce,
                            sdkOnce,
                        ),
                        ErrorCallback(6, sdkOnce, callback),
                    )
                }
            }

            13 -> {
                val manager = first as AdManager
                val panel = second as ConsentPanel
                // panel.binding!! throws when the panel has no binding, and the third argument is
                // used as the backup placement.
                manager.bindNativeAd(panel, view = panel.binding!!.adView as NativeAdView, backupPlacement = third as String)
            }

            14 -> {
                // The type arguments are unchecked at runtime, so a consumer of the wrong type
                // fails only inside accept.
                val consumer = first as BiConsumer<String, Any>
                consumer.accept(second as String, third as Any)
            }

            15 -> {
                val holder = first as ConfigHolder
                // Index and reference are read when this runs, not when it was built, so the
                // listener sees their values at run time.
                val index = holder.index
                val update = third as ConfigUpdate
                (second as ConfigListener).onConfigUpdated(index, holder.reference, update)
            }

            16 -> {
                val adView = first as NativeAdView
                val manager = second as AdManager
                val fragment = third as Fragment
                // The view is made visible before binding, and native_language is passed as the
                // second argument.
                adView.makeVisible()
                manager.bindNativeAd(fragment, "native_language", adView)
            }

            17 -> {
                // Kinds 17 to 28 forward their three cast arguments to static methods in the same
                // way as kinds 2 to 11.
                a1_2.c(first as a1_2, second as com.applovin.impl.sdk.ad.b_2, third as AdCallback)
            }

            18 -> {
                a1_2.a(first as a1_2, second as List<*>, third as AdCallback)
            }

            19 -> {
                com.applovin.impl.adview.a_2.o(
                    first as com.applovin.impl.adview.a_2,
                    second as String,
                    third as String,
                )
            }

            20 -> {
                d5_2.e(first as d5_2, second as r4_2, third as q4_2.a_2)
            }

            21 -> {
                g4_2.a(
                    first as g4_2,
                    second as Executor,
                    third as g4_2.b_2,
                )
            }

            22 -> {
                l2_2.B(
                    first as MaxAdReviewListener,
                    second as String,
                    third as MaxAd,
                )
            }

            23 -> {
                MaxAdViewImpl.m(
                    first as MaxAdViewImpl,
                    second as com.applovin.impl.mediation.ads.a_2.a_3,
                    third as com.applovin.impl.h_2,
                )
            }

            24 -> {
                MaxFullscreenAdImpl.b_2.a(
                    first as MaxFullscreenAdImpl.b_2,
                    second as String,
                    third as MaxError,
                )
            }

            25 -> {
                r1_2.o(first as r1_2, second as com.applovin.impl.b_2, third as g4_2)
            }

            26 -> {
                s3_2.d(first as s3_2, second as String, third as Runnable)
            }

            27 -> {
                s3_2.g(first as s3_2, second as View, third as List<*>)
            }

            28 -> {
                com.applovin.impl.sdk.network.b_2.e(
                    first as com.applovin.impl.sdk.network.b_2,
                    second as com.applovin.impl.sdk.network.d_2,
                    third as AppLovinPostbackListener,
                )
            }

            else -> {
                // Unlisted kinds pass the bitmap in second and the image view in third to the
                // helper, with first cast to its required type.
                val imageView = third as ImageView
                ImageViewUtils.g(first as com.applovin.impl.sdk.k_2, second as Bitmap, imageView)
            }
        }
    }
}
