/*
 * Defers one of a fixed set of calls behind Runnable. The kind chosen at construction selects a
 * branch of run, which casts target and argument to the types that branch needs and then makes one
 * call or a short sequence of calls. Kinds 0 to 28 each have a branch, and every other value falls
 * to the last one. Branches cover ad SDK callbacks, media and font callbacks, fragment navigation
 * with argument bundles, native, splash and app-open ad display, and a hop to the UI thread that
 * hands off to TaskRunnable. Instances hold no mutable state, so each call runs on whatever thread
 * runs the instance.
 */
package app.dispatch4

import androidx.media3.extractor.ExtractorOutput
import app.ads2.AdManager
import android.app.Activity
import android.app.ApplicationExitInfo
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.media3.extractor.SeekMap
import ads.AppOpenManager
import banner.StatusBanner
import app.camera.ui.CameraFragmentArgs
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.data.model.Video
import com.veltelix.pirates.team.dress.filter.ui.fragments.home.main_trending.item.ItemCategoryFragment
import com.veltelix.pirates.team.dress.filter.ui.fragments.preview.PreviewFragment
import com.veltelix.pirates.team.dress.filter.ui.fragments.splash.SplashFragment
import com.inmobi.media.C8_2
import com.inmobi.media.E0_2
import com.inmobi.media.Q5_2
import com.inmobi.media.Q7_2
import com.inmobi.media.Ya_2
import com.inmobi.media.a1_2
import com.inmobi.media.ac_2
import com.inmobi.media.b2_2
import com.inmobi.media.b6_2
import com.inmobi.media.d2_2
import com.inmobi.media.d9_2
import com.inmobi.media.f5_2
import com.inmobi.media.g6_2
import com.inmobi.media.h1_2
import com.inmobi.media.h6_2
import com.inmobi.media.h7_2
import com.inmobi.media.i2_2
import com.inmobi.media.k_2
import com.inmobi.media.l6_2
import com.inmobi.media.pa_2
import com.inmobi.media.pb
import com.inmobi.media.q8_2
import com.inmobi.media.qa_2
import com.inmobi.media.qb_2
import com.inmobi.media.r1_2
import com.inmobi.media.t8_2
import com.inmobi.media.u2_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import java.io.Serializable
import app.reels.NativeListFragment
import app.reels.ReelsFragmentArgs
import app.share.ShareFragmentArgs
import ui.binding.NativeListBinding
import app.util.FragmentExtensions
import androidx.media3.common.util.Consumer

// Runs one of several deferred actions, selected by kind.
class DispatchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    /**
     * Each branch casts target and argument without checking them. A kind paired with values of
     * the wrong type, or with null where a non-null type is cast, throws when run rather than when
     * constructed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (this.kind) {
            0 -> Q5_2.a(this.target as Q5_2, this.argument as E0_2)
            1 -> Q7_2.a(this.target, this.argument as Q7_2)
            2 -> Ya_2.a(this.target as Ya_2, this.argument as String)
            3 -> a1_2.a(this.target as a1_2, this.argument as ApplicationExitInfo)
            4 -> ac_2.a(this.target as Intent, this.argument as Context)
            5 -> b6_2.a(this.target as b6_2, this.argument as C8_2)
            6 -> d9_2.a(this.target as q8_2, this.argument as t8_2)
            7 -> g6_2.a(this.target as g6_2, this.argument as d2_2)
            8 -> h1_2.a(this.target as Context, this.argument as h1_2)
            9 -> h7_2.a(this.target as b2_2, this.argument as h7_2)
            10 -> l6_2.a(this.target as LinkedHashMap<*, *>, this.argument as h6_2)
            11 -> pb.a(this.target as pb, this.argument as qb_2)
            12 -> qa_2.a(this.target as (Any?) -> Unit, this.argument as pa_2)
            13 -> r1_2.b(this.target as k_2, this.argument as String)
            14 -> u2_2.a(this.target as i2_2, this.argument as f5_2)
            15 -> InMobiSdk.c(this.target as SdkInitializationListener, this.argument as String)
            16 -> (this.target as androidx.core.content.res.ResourcesCompat.FontCallback).onFontRetrieved(this.argument as Typeface)
            // Kind 17 passes argument to the consumer as Any, so the consumer's real type
            // parameter is not checked here.
            17 -> (this.target as Consumer<Any>).accept(this.argument as Any)
            18 -> (this.target as ExtractorOutput).seekMap(this.argument as SeekMap)
            19 -> {
                val videoItem = this.argument as Video
                val navArgs = ReelsFragmentArgs(videoItem)
                val bundle = Bundle()
                // The check is made on the Video class, not on the instance, so every run takes
                // the same branch and stores the video under key "video". A Video that is neither
                // Parcelable nor Serializable throws UnsupportedOperationException before any
                // navigation happens.
                if (Parcelable::class.java.isAssignableFrom(Video::class.java)) {
                    bundle.putParcelable("video", videoItem as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Video::class.java)) {
                    bundle.putSerializable("video", videoItem as Serializable)
                } else {
                    throw UnsupportedOperationException(Video::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                FragmentExtensions.navigate(target as ItemCategoryFragment, R.id.reelsFragment, bundle)
            }
            20 -> {
                val videoPath = argument as String
                val shareArgs = ShareFragmentArgs(videoPath)
                // The share screen receives the path as a plain String under "videoPath".
                val bundle = Bundle().apply { putString("videoPath", videoPath) }
                FragmentExtensions.navigate(target as PreviewFragment, R.id.shareFragment, bundle)
            }
            21 -> {
                val videoItem = argument as Video
                // Only the video's filterId reaches the camera screen, packed by
                // CameraFragmentArgs.toBundle.
                val data = CameraFragmentArgs(videoItem.filterId).toBundle()
                FragmentExtensions.navigate(target as PreviewFragment, R.id.action_preview_to_camera, data)
            }

            22 -> {
                val modifier = target as NativeListFragment
                // With a null binding nothing happens and the ad is dropped. Otherwise the ad is
                // bound for placement "native_list" into nativeAdView, then the container root is
                // hidden and the ad view is shown, in that order.
                val binding = modifier.binding as NativeListBinding?
                if (binding !== null) {
                    val adViewMeta = binding.nativeAdView
                    (argument as AdManager).bindNativeAd(modifier, "native_list", adViewMeta)
                    (binding.container.root as ConstraintLayout).visibility = View.GONE
                    binding.nativeAdView.visibility = View.VISIBLE
                }
            }

            23 -> LevelPlayNativeAd.e(this.target as LevelPlayNativeAd, this.argument as IronSourceError)
            24 -> {
                val modifier = target as AppOpenManager
                // Shows the app-open ad only when an ad is present and the activity is non-null;
                // if either is missing, the call does nothing.
                if (modifier.appOpenAd != null) {
                    val act = argument as Activity?
                    act?.let {
                        modifier.appOpenAd?.show(it)
                    }
                }
            }
            25 -> (this.target as NativeAdView).removeView(this.argument as FrameLayout)
            26 -> {
                val task = this.target as Runnable
                val performanceFrameMetric = this.argument as R1.x_2
                // The finally makes performanceFrameMetric.a() run after the task even when the
                // task throws, and the exception still propagates.
                try {
                    task.run()
                }
                finally {
                    performanceFrameMetric.a()
                }
            }

            27 -> {
                val modifier = target as SplashFragment
                val adManager = argument as AdManager
                // The splash ad is shown only while the fragment is attached, visible and has an
                // activity; a call that arrives otherwise is silently dropped.
                if (!modifier.isDetached && modifier.isVisible) {
                    val hostActivity = modifier.activity
                    if (hostActivity != null) {
                        adManager.showSplashAd(hostActivity)
                    }
                }
            }

            // Kind 24 of TaskRunnable also writes a debug log line before it runs the task.
            28 -> {
                // Hops to the UI thread; TaskRunnable kind 24 runs the task there.
                val act  = TaskRunnable(this.argument as Runnable, 24)
                (this.target as FragmentActivity).runOnUiThread(act)
            }

            else -> {
                // Any unmatched kind treats target as a StatusBanner and reads g from its state
                // with !!, which throws if g is null.
                val modifier = this.target as StatusBanner
                (modifier.state as S0.c_2).g!!
            }
        }
    }
}
