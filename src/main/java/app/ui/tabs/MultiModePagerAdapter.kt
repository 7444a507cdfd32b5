/*
 * Supplies ViewPager2 pages in one of three modes, fixed by which constructor runs: category
 * pages, reels pages of videos and ads, or onboarding pages. The mode field picks the branch in
 * both getItemCount and createFragment. Each mode reads only its own list: categories is replaced
 * through submitList, the videoAds differ is fed through setItems, and the onboarding items are
 * given at construction. Each page fragment gets its data through an arguments Bundle built in
 * createFragment.
 */
package app.ui.tabs

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import category.ItemCategoryFragmentArgs
import app.onboarding.AdOnboardingFragment
import app.onboarding.ImageOnboardingFragment
import app.reels.NativeListFragment
import com.veltelix.pirates.team.dress.filter.data.model.Category
import com.veltelix.pirates.team.dress.filter.data.model.Video
import com.veltelix.pirates.team.dress.filter.data.model.VideoAds
import com.veltelix.pirates.team.dress.filter.ui.fragments.home.main_trending.TrendingDisplayItem
import com.veltelix.pirates.team.dress.filter.ui.fragments.home.main_trending.item.ItemCategoryFragment
import com.veltelix.pirates.team.dress.filter.ui.fragments.reels.ReelItemFragment
import com.veltelix.pirates.team.dress.filter.ui.fragments.reels.ReelsFragment
import com.language_onboard.data.model.OnboardingItem
import com.language_onboard.ui.fragment.onboarding.CommonOnBoardingModuleFragment
import java.io.Serializable

class MultiModePagerAdapter : FragmentStateAdapter {

    /**
     * Set once by the constructor that ran: 0 for categories, 1 for reels, 2 for onboarding items.
     */
    private val mode: Int

    /**
     * Starts as every Category entry, so a category-mode pager shows all categories until
     * submitList replaces the list.
     */
    private var categories: List<Category> = Category.entries

    /**
     * Created only by the reels constructor; in the other modes it stays null, so setItems has no
     * effect.
     */
    private var videoAds: AsyncListDiffer<VideoAds>? = null

    /** Reels mode's differ, for callers that need to know when a list is committed. */
    val differ: AsyncListDiffer<VideoAds>? get() = videoAds

    private var listItem: List<OnboardingItem> = emptyList()

    constructor(fragment: Fragment) : super(fragment) {
        mode = 0
    }

    constructor(fragment: ReelsFragment) : super(fragment) {
        mode = 1
        // The differ diffs each submitted list off the main thread, then dispatches the changes to
        // this adapter and swaps currentList, which getItemCount and createFragment read.
        videoAds = AsyncListDiffer(this, object :
            DiffUtil.ItemCallback<VideoAds>() {
            override fun areItemsTheSame(oldItem: VideoAds, newItem: VideoAds): Boolean {
                // Identity, not equality: an equal but separate VideoAds object counts as a
                // different item, so it is replaced rather than kept in place.
                return oldItem === newItem
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: VideoAds, newItem: VideoAds): Boolean {
                return oldItem == newItem
            }
        })
    }

    constructor(fragment: CommonOnBoardingModuleFragment, onBoardingItems: List<OnboardingItem>) : super(fragment) {
        mode = 2
        listItem = onBoardingItems
    }

    /** Category mode: one page per trending item, in the list's order. */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(items: List<TrendingDisplayItem>) {
        categories = items.map { item -> when (item) { is TrendingDisplayItem.Header -> item.category } }
        // No diff is computed here, so every page is treated as changed and ViewPager2 re-reads
        // the count and the items.
        notifyDataSetChanged()
    }

    /** Reels mode: the videos and ads to page through; null clears the pages. */
    fun setItems(items: List<VideoAds>?) {
        // The commit is asynchronous: until the diff finishes, getItemCount and createFragment
        // still see the previous list.
        videoAds?.submitList(items)
    }

    override fun getItemCount(): Int {
        when(mode) {
            0 -> return categories.size
            1 -> return videoAds?.currentList?.size ?: 0
            else -> return listItem.size
        }
    }

    override fun createFragment(position: Int): Fragment {
        when(mode) {
            0 -> {
                val category = categories[position]
                ItemCategoryFragmentArgs(category)
                return ItemCategoryFragment().apply {
                    arguments = Bundle().apply {
                        // The category is stored under "category" as a Parcelable if its class
                        // implements that, otherwise as a Serializable; if neither holds, the
                        // Bundle stays empty.
                        if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
                            putParcelable("category", category as Parcelable)
                        } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
                            putSerializable("category", category)
                        }
                    }
                }
            }
            1 -> {
                // The differ's committed list is the one getItemCount counted, so the position
                // falls in range.
                val video = videoAds!!.currentList[position]
                // Entries carrying a video get a reel page; all others get a NativeListFragment.
                if (video.isVideoNotNull()) {
                    return ReelItemFragment().apply {
                        val videoReel = video.video!!
                        arguments = Bundle().apply {
                            if (Parcelable::class.java.isAssignableFrom(Video::class.java)) {
                                putParcelable("video", videoReel)
                            } else {
                                // Unlike category mode, a Video class with neither interface
                                // throws here instead of leaving the Bundle empty.
                                if (!Serializable::class.java.isAssignableFrom(Video::class.java)) {
                                    throw UnsupportedOperationException(
                                        Video::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                                    )
                                }
                                putSerializable("video", videoReel as Serializable)
                            }
                        }
                    }
                } else {
                    return NativeListFragment()
                }
            }
            else -> {
                val item = listItem[position]
                // The type string picks the page: "image" and any unrecognised type both get an
                // ImageOnboardingFragment holding the item, while "advertisement" passes only its
                // native ad layout resource.
                return when (item.type) {
                    "image" -> {
                        val fragment = ImageOnboardingFragment()
                        val bundle = Bundle().apply {
                            putParcelable("ONBOARDING_ITEM", item)
                        }
                        fragment.arguments = bundle
                        fragment
                    }

                    "advertisement" -> {
                        val nativeAdsLayoutRes = item.nativeAdsLayoutRes
                        val fragment = AdOnboardingFragment()
                        val bundle = Bundle().apply {
                            putInt("BUNDLE_NATIVE_RES ",nativeAdsLayoutRes)
                        }
                        fragment.arguments = bundle
                        fragment
                    }
                    else -> ImageOnboardingFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("ONBOARDING_ITEM", item)
                        }
                    }
                }
            }
        }

    }

    companion object {
        /** A tab's label from the category's id: "dress_impress" reads "Dress Impress". */
        fun formatCategory(category: Category): String =
            category.id.split('_').joinToString(" ") { word -> word.replaceFirstChar { it.uppercaseChar() } }
    }
}
