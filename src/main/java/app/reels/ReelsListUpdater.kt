/*
 * Clears and refills the fragment's shared items list, then gives a copy to the adapter's
 * AsyncListDiffer with ReelsTask kind 1 as the commit callback. This moves the pager only after
 * the new list is applied. Ad slots go in only when the "native_list" placement is enabled in the
 * ad config and a "native_backup" or "native_list" ad is cached.
 */
package app.reels

import androidx.recyclerview.widget.AsyncListDiffer
import com.veltelix.pirates.team.dress.filter.data.model.Video
import com.veltelix.pirates.team.dress.filter.data.model.VideoAds
import com.veltelix.pirates.team.dress.filter.ui.fragments.reels.ReelsFragment
import adconfig.AdConfigManager
import adconfig.Placement as AdPlacement
import app.ads2.AdManager

// Rebuilds the pager items from the loaded videos, inserting native ad slots
// around the current video, and submits them to the adapter.
class ReelsListUpdater(private val fragment: ReelsFragment) {

    suspend operator fun invoke(videos: List<Video>) {
        // An empty list or a missing adapter leaves items and the pager untouched.
        if (videos.isEmpty()) return

        val adapter = fragment.pagerAdapter ?: return

        fragment.items.clear()
        val items = fragment.items
        val newItems: Collection<VideoAds> = if (videos.isEmpty()) {
            emptyList()
        } else {
            val list = ArrayList<VideoAds>()
            val activity = fragment.activity
            var nativeListEnabled = false
            if (activity != null) {
                if (AdConfigManager.instance == null) {
                    AdConfigManager.instance = AdConfigManager(activity)
                }
                val configManager = AdConfigManager.instance!!
                if (configManager.isEnabled()) {
                    val placements = configManager.currentConfig()?.placements as Map<*, *>?
                    val placement = placements?.get("native_list") as AdPlacement?
                    nativeListEnabled = placement?.settings?.enabled ?: false
                }
            }
            val adActivity = fragment.requireActivity()
            if (AdManager.instance == null) {
                AdManager.instance = AdManager(adActivity)
            }
            val adManager = AdManager.instance!!
            val hasNativeAd = adManager.hasCachedNative("native_backup") ||
                    adManager.hasCachedNative("native_list")
            // If the current video is not in videos, index is -1, nothing is added, and an empty
            // list is submitted.
            val index = videos.indexOf(fragment.video)
            if (index != -1) {
                // Before the current video, an ad comes before videos[i] when its distance to the
                // current one is a multiple of 4; with index 9, ads go before videos[1] and
                // videos[5].
                for (i in 0 until index) {
                    if ((index - i) % 4 == 0 && nativeListEnabled && hasNativeAd) {
                        list.add(VideoAds(null, "native_list"))
                    }
                    list.add(VideoAds(videos[i], null))
                }
                for (i in index until videos.size) {
                    // From the current video on, an ad comes before videos[i] when i - index is 1
                    // or has remainder 3 mod 4. With index 9, that puts ads before videos[10],
                    // [12], [16] and [20], and never before the current video.
                    if ((i == index + 1 || (i - index + 1) % 4 == 0) && nativeListEnabled && hasNativeAd) {
                        list.add(VideoAds(null, "native_list"))
                    }
                    list.add(VideoAds(videos[i], null))
                }
            }
            list
        }
        items.addAll(newItems)

        val submitted = fragment.items
        val onCommitted = ReelsTask(fragment, 1)
        // A copy is submitted because AsyncListDiffer ignores a list that is the same instance it
        // already holds, and items is reused across calls.
        val snapshot = submitted.toMutableList()
        (adapter.differ as AsyncListDiffer<VideoAds>).submitList(snapshot, onCommitted)
    }
}
