/*
 * Runs one of three actions on a ReelsFragment, chosen by kind. Kind 0 chains into kind 2 by
 * passing a new ReelsTask to run after the interstitial, and ReelsListUpdater uses kind 1 as its
 * commit callback.
 */
package app.reels

import app.util.logFragmentEvent
import app.util.navigateUp
import app.util.showInterstitialThen
import com.veltelix.pirates.team.dress.filter.data.model.VideoAds
import com.veltelix.pirates.team.dress.filter.ui.fragments.reels.ReelsFragment

// kind 0: handles the back click on the preview
// kind 1: moves the pager to the current video
// other kinds: navigates up
class ReelsTask(private val fragment: ReelsFragment, private val kind: Int) : Runnable {

    override fun run() {
        val r = fragment
        when (kind) {
            0 -> {
                val videoId = r.video.filterId
                r.logFragmentEvent("click_back_preview", hashMapOf("video_id" to videoId))
                r.showInterstitialThen("full_back_home", ReelsTask(r, 2))
            }
            1 -> {
                // Every item is scanned and the last match wins. Items are matched by id or else
                // by videoUrl, ad slots are skipped, and with no match the position stays -1.
                var targetPosition = -1
                r.items.forEachIndexed { idx, item ->
                    val videoAds = item as VideoAds
                    if (videoAds.isVideoNotNull()) {
                        val videoItem = videoAds.video
                        val current = r.video
                        if (videoItem?.id == current.id) {
                            targetPosition = idx
                        } else if (videoItem?.videoUrl() == current.videoUrl()) {
                            targetPosition = idx
                        }
                    }
                }
                val cur = r.currentPage
                // A currentPage of -1 means no page has been selected yet, so the pager jumps to
                // the found video; otherwise the selected page is restored without animation.
                if (cur == -1) {
                    r.currentPage = targetPosition
                    r._binding?.viewPager?.setCurrentItem(targetPosition, false)
                } else {
                    r._binding?.viewPager?.setCurrentItem(cur, false)
                }
            }
            else -> {
                r.navigateUp()
            }
        }
    }
}
