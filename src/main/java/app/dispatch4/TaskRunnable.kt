/*
 * Defers one of a fixed set of single-target actions behind Runnable: the kind picks a branch of
 * run, and target is cast to whatever that branch needs. Kinds 0 to 28 have branches, and any
 * other value falls to the last one. Many branches forward to a single static ad SDK call. The
 * rest count down a latch under its lock, take a native banner through its checks before
 * rendering, launch coroutines, release a video surface or reset a side sheet. DispatchRunnable
 * kind 28 posts kind 24 here on the UI thread.
 */
package app.dispatch4

import Q4.B3_2
import Q4.F4_2
import Q4.M_2
import Q4.i2_2
import Q4.p4_2
import Q4.s1_2
import Q4.t0_2
import android.net.Network
import android.util.Log
import android.view.Surface
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import com.veltelix.pirates.team.dress.filter.ui.fragments.reels.ReelItemFragment
import com.veltelix.pirates.team.dress.filter.ui.fragments.sound.SoundFragment
import com.google.android.material.sidesheet.SideSheetBehavior
import com.inmobi.media.A0_2
import com.inmobi.media.aa_2
import com.inmobi.media.cb_2
import com.inmobi.media.d_2
import com.inmobi.media.dd_2
import com.inmobi.media.k_2
import com.inmobi.media.m3_2
import com.inmobi.media.n2_2
import com.inmobi.media.r1_2
import com.inmobi.media.v1_2
import com.inmobi.media.w4_2
import com.inmobi.media.xd_2
import com.inmobi.media.yd_2
import com.inmobi.media.z0_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.ads.admob.NativeAdvertisement
import reelitem.ReelItemLoadTask
import refresh.RefreshHost
import refresh.RefreshTask
import app.util.navigateUp
import app.util.FragmentHelper
import util.LifecycleHelper

// Runs one of several deferred actions, selected by kind.
class TaskRunnable(val target: Any?, val kind: Int) : Runnable {
    /**
     * A null target, or one of the wrong type for the kind, throws on the cast; only kind 23
     * accepts null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (this.kind) {
            0 -> aa_2.b(this.target as JSONObject)
            1 -> com.inmobi.media.b_2.b(this.target as com.inmobi.media.b_2)
            2 -> com.inmobi.media.c0_2.a(this.target as com.inmobi.media.c0_2)
            3 -> cb_2.a(this.target as cb_2)
            4 -> dd_2.a(this.target as dd_2)
            5 -> com.inmobi.media.e0_2.a(this.target as com.inmobi.media.c_2)
            6 -> com.inmobi.media.e0_2.b(this.target as d_2)
            7 -> m3_2.b(this.target as Network)
            8 -> n2_2.a(this.target as WebView)
            9 -> r1_2.b(this.target as k_2)
            10 -> v1_2.a(this.target as v1_2)
            11 -> w4_2.a(this.target as w4_2)
            12 -> xd_2.a(this.target as yd_2)
            13 -> z0_2.a(this.target as A0_2)
            14 -> {
                // Counts down and completes once the count reaches zero
                val latch = this.target as M6.c_2
                // All reads and writes of k, l and m happen under the lock on latch.a, and the
                // nested synchronized on the same lock is reentrant. Once l is true, the count is
                // left untouched.
                synchronized(latch.a) {
                    if (!latch.l) {
                        latch.k -= 1L
                        val remaining = latch.k
                        if (remaining <= 0L) {
                            // Example: k at 1 drops to 0 and a() is called; a further run drops it
                            // to -1 and stores an IllegalStateException in m instead of calling
                            // a().
                            if (remaining < 0L) {
                                val ex = IllegalStateException()
                                synchronized(latch.a) {
                                    latch.m = ex
                                }
                            } else {
                                latch.a()
                            }
                        }
                    }
                }
            }

            15 -> InMobiUnifiedIdService.a(this.target as InMobiUserDataModel)
            16 -> InMobiUnifiedIdService.b(this.target as InMobiUnifiedIdInterface)
            17 -> {
                val modifier = target as ReelItemFragment
                val viewModel = modifier.viewModel
                // The task runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                viewModel.viewModelScope.launch(block = ReelItemLoadTask(viewModel))
            }
            18 -> {
                val loader = this.target as Runnable
                loader.run()
            }
            19 -> {
                val ad = target as LevelPlayNativeAd
                LevelPlayNativeAd.c(ad)
            }
            20 -> {
                val downloader = this.target as M_2
                // Without j the render stops with only a log line. With j, banner.p records this
                // downloader before any check runs.
                val bannerView = downloader.a.j
                if (bannerView != null) {
                    val banner = downloader.b
                    banner.p = downloader
                    // The checks run in order and the first failure ends the render: p4_2.j
                    // failing reports INTERNET_UNAVAILABLE_AT_SHOW, a null ad reports NO_AD_FOUND,
                    // and banner.c.a rejecting the ad reports ASSET_MISSING.
                    if (!p4_2.j(banner.b.a)) {
                        banner.m(bannerView, R4.a_2.INTERNET_UNAVAILABLE_AT_SHOW)
                    } else {
                        val nativeAd = bannerView.e
                        if (nativeAd == null) {
                            banner.n(bannerView, R4.a_2.NO_AD_FOUND)
                        } else if (!banner.c.a(nativeAd)) {
                            banner.n(bannerView, R4.a_2.ASSET_MISSING)
                        } else {
                            // The flag g lets the START event go out at most once per bannerView,
                            // even if this branch runs again.
                            if (!bannerView.g) {
                                bannerView.g = true
                                val event = s1_2(i2_2.START, "", banner.a.a, bannerView.b, null, 48, 2)
                                banner.a_6(event)
                            }
                            val nativeAdVar = bannerView.e
                            // When B is set, the ad's j and k strings, empty if null, go to
                            // banner.d.b with a t0_2 callback; otherwise banner.p(bannerView) is
                            // called straight away.
                            if (nativeAdVar != null && nativeAdVar.B) {
                                val asseetsJson = nativeAdVar.j ?: ""
                                val jsJson = nativeAdVar.k ?: ""
                                val callback = t0_2(banner, bannerView)
                                banner.d.b(asseetsJson, jsJson, true, callback)
                            } else {
                                banner.p(bannerView)
                            }
                        }
                    }
                } else {
                    F4_2.n("Missing app request on render", null)
                }
            }
            21 -> {
                val loader = this.target as B3_2
                // Each run passes a freshly incremented counter: for example, k at 4 becomes 5 and
                // 5 is passed, so successive runs pass different values.
                loader.a(null, loader.k.incrementAndGet(), false)
            }
            22 -> {
                val loader = this.target as callbacks.CallbackRunner
                loader.run()
            }
            23 -> {
                val ad = this.target as Runnable?
                ad?.run()
            }
            24 -> {
                // The log line is written before the task runs, so it appears even if the task
                // then throws.
                Log.d("TAG::", "initMobileAds success: ")
                val loader = this.target as Runnable
                loader.run()
            }
            25 -> {
                val modifier = target as SoundFragment
                FragmentHelper.logFragmentEvent(modifier, "click_back_list_sounds", null)
                modifier.navigateUp()
            }

            26 -> {
                // Posted 2 s after a native ad click (AdEventListener): the clicked ad's view goes.
                val host = target as NativeAdvertisement
                // A host whose adView is null is left as it is.
                val listener = host.adView
                listener?.let {
                    it.visibility = View.GONE
                }
            }
            27 -> {
                val host = this.target as RefreshHost
                LifecycleHelper.launch(host, RefreshTask(host))
            }
            28 ->{
                val view = target as T0.k_2
                val surface = view.h
                // Listener entries are told to drop the surface only when a surface exists, and
                // this happens before the surface is released.
                if (surface != null) {
                    for (ref in view.a as CopyOnWriteArrayList<C0.D_2>) {
                        ref.a.y1(null as Surface?)
                    }
                }
                view.g?.release()
                surface?.release()

                // Clearing g and h after release means a second run finds nothing to detach or
                // release.
                view.g = null
                view.h = null
            }

            else -> {
                val modifier = this.target as U7.d_2
                // c is cleared first, then the sheet's state is set to the tracked value b.
                modifier.c = false
                val sheet = modifier.e as SideSheetBehavior<*>
                // The drag helper and the settling steps are private; setState settles the sheet
                // to the tracked state.
                sheet.state = modifier.b
            }
        }
    }
}
