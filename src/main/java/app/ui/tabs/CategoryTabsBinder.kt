package app.ui.tabs

import app.listener.TabSelectionAdapter
import app.mediator.TabLayoutMediator
import app.observer.MediatorDataObserver
import app.pager.PagerTabSelectionListener
import app.pager.TabLayoutPageListener
import com.veltelix.pirates.team.dress.filter.data.model.Category
import com.veltelix.pirates.team.dress.filter.ui.fragments.home.main_trending.MainFragment

class CategoryTabsBinder(private val fragment: MainFragment) {
    fun bind(categories: List<Category>) {
        // An empty list leaves the pager untouched.
        if (categories.isEmpty()) return
        // Setup runs only while the pager has no adapter, so repeated calls add no duplicate
        // listeners or mediators.
        if (fragment.binding.viewPager.adapter == null) {
            fragment.adapter = MultiModePagerAdapter(fragment)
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
            if (mediator.attached) {
                throw IllegalStateException("TabLayoutMediator is already attached")
            }
            // The pager adapter must already be set above, or this step throws.
            mediator.adapter = viewPager.adapter
            if (mediator.adapter == null) {
                throw IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter")
            }
            mediator.attached = true
            viewPager.registerOnPageChangeCallback(TabLayoutPageListener(tabLayout))
            tabLayout.addOnTabSelectedListener(PagerTabSelectionListener(viewPager, 1))
            // Adapter data changes repopulate the tabs through this observer.
            mediator.adapter!!.registerAdapterDataObserver(MediatorDataObserver(mediator, 1))
            mediator.populateTabsFromPagerAdapter()
            // Moves the tab indicator to the page already shown.
            tabLayout.setScrollPosition(viewPager.currentItem, 0f, true, true)
        }
    }
}
