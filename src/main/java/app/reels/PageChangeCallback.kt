/*
 * Implements one ViewPager2 page-change callback whose behaviour is chosen by the integer kind,
 * with receiver cast to the type that kind expects. A receiver of the wrong type fails with a
 * ClassCastException on the first matching event. Each overridden event checks kind on its own, so
 * a kind reacts only to the events that handle it and ignores the rest. Kind 4 turns the callback
 * into a composite that passes each event to its listed callbacks in list order.
 */
package app.reels

import android.view.View
import com.veltelix.pirates.team.dress.filter.data.model.VideoAds
import com.veltelix.pirates.team.dress.filter.ui.fragments.reels.ReelsFragment
import java.util.ConcurrentModificationException
import adconfig.AdConfigManager
import app.ads2.AdManager
import app.filter.tasks.FunctionHandler
import app.pager.ViewPagerCallbacks
import app.swipe.PageUpdateListener
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

// kind 0: updates the reels ad views for the selected page
// kind 1: forwards scrolling to a ViewPagerCallbacks
// kind 2: passes the selected position to a FunctionHandler
// kind 3: refreshes a PageUpdateListener on selection and state changes
// kind 4: dispatches every event to a list of callbacks
class PageChangeCallback(private val receiver: Any, private val kind: Int) : OnPageChangeCallback() {

    /**
     * The no-argument form builds an empty kind-4 composite whose list starts with capacity 3; it
     * dispatches nothing until callbacks are added to that list.
     */
    constructor() : this(ArrayList<OnPageChangeCallback>(3), 4)

    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                val r = receiver as ReelsFragment
                // The cast requires the item at this position to be a VideoAds, and a position
                // outside items throws.
                val videoAds = r.items[position] as VideoAds
                r.binding.adContainer.visibility =
                    if (videoAds.isVideoNotNull()) View.VISIBLE else View.GONE
                val shimmerView = r.binding.nativeAdView
                // The native ad view is shown only when the page holds a video, AdConfigManager
                // reports enabled, and AdManager has a cached "native_backup" or "native_preview"
                // ad. An ad-slot page, whose video is null, hides both views.
                val showShimmer = if (videoAds.isVideoNotNull()) {
                    val context = r.requireContext()
                    if (AdConfigManager.instance == null) {
                        AdConfigManager.instance = AdConfigManager(context)
                    }
                    val configManager = AdConfigManager.instance!!
                    if (configManager.isEnabled()) {
                        val activity = r.requireActivity()
                        if (AdManager.instance == null) {
                            AdManager.instance = AdManager(activity)
                        }
                        val adManager = AdManager.instance!!
                        adManager.hasCachedNative("native_backup") ||
                                adManager.hasCachedNative("native_preview")
                    } else {
                        false
                    }
                } else {
                    false
                }
                shimmerView.visibility = if (showShimmer) View.VISIBLE else View.GONE
                // currentPage is recorded after the views are updated; ReelsTask kind 1 reads it
                // to choose between restoring this page and jumping to the current video.
                r.currentPage = position
            }
            2 -> {
                (receiver as FunctionHandler).invoke(position)
            }
            3 -> {
                (receiver as PageUpdateListener).refresh(false)
            }
            // ArrayList's iterator throws ConcurrentModificationException when the list is
            // structurally changed during the loop, such as by a callback adding or removing
            // entries. That error is rethrown as IllegalStateException so the cause is explicit.
            4 -> try {
                for (callback in receiver as ArrayList<OnPageChangeCallback>) {
                    callback.onPageSelected(position)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            1 -> {
                (receiver as ViewPagerCallbacks).onScrolled(positionOffset, position)
            }
            4 -> try {
                for (callback in receiver as ArrayList<OnPageChangeCallback>) {
                    callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            3 -> {
                (receiver as PageUpdateListener).refresh(false)
            }
            4 -> try {
                for (callback in receiver as ArrayList<OnPageChangeCallback>) {
                    callback.onPageScrollStateChanged(state)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
        }
    }
}
