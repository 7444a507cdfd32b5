/*
 * Bundles many unrelated lazy initializers and one-off callbacks into a single Function0 whose
 * branch is fixed by the kind passed at construction, so one instance always runs the same branch.
 * Callers either hand it to lazy or invoke it directly. The target must already be the exact type
 * that branch casts to, or invoke throws ClassCastException before doing anything. Branches return
 * adapters, SharedPreferences, analytics handles, video paths, iterators or Unit. Any kind not
 * matched, including negative values and numbers above 23, falls to the Iterable branch.
 */
package app.outfit2

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.text.TextPaint
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import adconfig.AdConfigManager
import app.ads.config.LocalAdsConfig
import app.ads2.AdFlowHandler
import app.ads2.BannerLoader
import app.analytics.AppEventsHolder
import app.analytics.FirebaseHolder
import app.ads.nativead.NativeAdManager
import app.dialog.NoInternetDialogFragment
import app.dispatch.AdSequenceRunner
import adapter.FilterAdapter
import app.filter.ranking.FilterRankingView
import app.filter.ranking.RankingAdapter
import app.filter.tasks.ClickHandler2
import app.mixed.ContextHolder
import app.status.StatusBanner
import app.tracking.TrackingConfig
import app.video.save.VideoListAdapter
import com.veltelix.ads.ads.VeltelixConfigDebuggerActivity
import com.veltelix.pirates.team.dress.filter.ui.dialog.ShareDialog
import com.veltelix.pirates.team.dress.filter.ui.fragments.guideline.GuidelineFragment
import com.veltelix.pirates.team.dress.filter.ui.fragments.home.library.RecordedFragment
import com.veltelix.pirates.team.dress.filter.ui.fragments.reels.ReelsFragment
import com.veltelix.pirates.team.dress.filter.ui.widget.StrokedTextView
import com.facebook.appevents.j_2
import com.google.firebase.analytics.FirebaseAnalytics
import preview.PreviewClickHandler

// Initializers and callbacks chosen by [kind], each acting on [target].
class SwitchProvider(val target: Any?, val kind: Int) : Function0<Any?> {
    /**
     * Picks the branch by kind on every call and keeps no state of its own. Repeated calls
     * therefore rebuild adapters and rerun callbacks unless the caller caches the result, as lazy
     * does.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // WeddingOutfitView's item-list adapter; its click handler uses kind 1, which the
            // view's companion routes to advanceWithPick.
            0 -> FilterAdapter(ClickHandler2(target as WeddingOutfitView, 1))
            1 -> RankingAdapter(ClickHandler2(target as FilterRankingView, 2))
            2 -> (target as GuidelineFragment).args.value.videoPath
            3 -> VideoListAdapter(ClickHandler2(target as RecordedFragment, 5))
            // Side-effect branches return Unit so that invoke still yields a non-null value.
            4 -> {
                (target as PreviewClickHandler).invoke()
                Unit
            }
            5 -> {
                (target as PreviewClickHandler).invoke()
                Unit
            }
            6 -> (target as ReelsFragment).args.value.videoPath
            7 -> {
                (target as Runnable).run()
                Unit
            }
            // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
            8 -> (target as TrackingConfig).context.getSharedPreferences("TrackingSharePref", 0)
            9 -> LocalAdsConfig(target as VeltelixConfigDebuggerActivity)
            10 -> {
                val handler = target as AdFlowHandler
                // Builds a fresh handler from the given handler's primary and secondary parts,
                // casting each to its concrete type.
                AdFlowHandler(handler.primary as NativeAdManager, handler.secondary as BannerLoader, 3)
            }
            11 -> {
                val application = target as Application
                // Creates the shared manager on first use and returns the same instance on every
                // later call.
                if (AdConfigManager.instance == null) {
                    AdConfigManager.instance = AdConfigManager(application)
                }
                AdConfigManager.instance!!
            }
            12 -> {
                // Copies the view's text size and typeface so measurements with this paint match
                // what the view draws.
                val paint: Paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
                val view: TextView = target as StrokedTextView
                paint.textSize = view.textSize
                paint.typeface = view.typeface
                paint
            }
            // Identity branch: the target itself is the result.
            13 -> target
            14 -> {
                val runner = target as AdSequenceRunner
                // The flag is cleared before scheduling, and launchWhenResumed holds runSequence
                // until the host activity is at least resumed.
                runner.isRunning = false
                val scope = (runner.host as AppCompatActivity).lifecycleScope
                scope.launchWhenResumed { runner.runSequence() }
                Unit
            }
            15 -> j_2((target as ContextHolder).context as Context)
            16 -> (target as LocalAdsConfig).context.getSharedPreferences("VeltelixAdsLocalConfig", 0)
            17 -> (target as AdConfigManager).context.getSharedPreferences("AppAdsConfig", 0)
            18 -> j_2((target as AppEventsHolder).context)
            19 -> FirebaseAnalytics.getInstance((target as FirebaseHolder).context)
            20 -> ((target as StatusBanner).context as Context).getSharedPreferences("PREF_NOTIFICATION_CONFIG", 0)
            21 -> {
                val fragment = target as NoInternetDialogFragment
                try {
                    // API 29 and later open the connectivity settings panel; older versions open
                    // the full Wi-Fi settings screen instead.
                    if (Build.VERSION.SDK_INT >= 29) {
                        fragment.startActivity(Intent("android.settings.panel.action.INTERNET_CONNECTIVITY"))
                    } else {
                        fragment.startActivity(Intent("android.settings.WIFI_SETTINGS"))
                    }
                } catch (e: Exception) {
                    // Any failure to start the settings screen is printed and swallowed, so this
                    // branch still returns Unit.
                    e.printStackTrace()
                }
                Unit
            }
            22 -> (target as ShareDialog).args.value.videoPath
            // Kind 23 iterates an array; every other unmatched kind treats the target as an
            // Iterable.
            23 -> (target as Array<Any?>).iterator()
            else -> (target as Iterable<Any?>).iterator()
        }
    }
}
