package app.ui.tabs

import app.listener.TabSelectionAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.veltelix.pirates.team.dress.filter.data.model.Category
import com.veltelix.pirates.team.dress.filter.ui.fragments.home.main_trending.MainFragment
import com.veltelix.pirates.team.dress.filter.ui.fragments.home.main_trending.TrendingDisplayItem

class CategoryTabsBinder(private val fragment: MainFragment) {
    fun bind(categories: List<Category>) {
        // An empty list leaves the pager untouched.
        if (categories.isEmpty()) return
        // Setup runs only while the pager has no adapter, so repeated calls add no duplicate
        // listeners or mediators.
        if (fragment.binding.viewPager.adapter == null) {
            fragment.adapter = MultiModePagerAdapter(fragment)
            // The pages are the given categories, the same list the tab titles come from.
            fragment.adapter.submitList(categories.map { TrendingDisplayItem.Header(it) })
            fragment.binding.viewPager.apply {
                adapter = fragment.adapter
                // Keeps two pages on each side of the current page alive.
                offscreenPageLimit = 2
            }
            val titles = categories.map { fragment.getString(it.displayName) }
            fragment.binding.tabLayout.addOnTabSelectedListener(TabSelectionAdapter { position ->
                fragment.binding.viewPager.setCurrentItem(position, true)
            })
            val tabLayout = fragment.binding.tabLayout
            val viewPager = fragment.binding.viewPager
            val mediator = TabLayoutMediator(
                tabLayout,
                viewPager
            ) { tab, position ->
                tab.text = fragment.getString(categories[position].displayName)
            }
            // The pager adapter must already be set above, or attach throws. Attaching links page
            // changes and tab selection both ways, repopulates the tabs on adapter data changes and
            // moves the tab indicator to the page already shown.
            mediator.attach()
        }
    }
}
