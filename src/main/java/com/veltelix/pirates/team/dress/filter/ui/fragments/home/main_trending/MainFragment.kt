/*
 * Shows the home screen's category pager: observeData feeds each categories emission into binData,
 * which builds a new pager adapter and links the tab strip to it with a TabLayoutMediator. Each
 * rebuild detaches the previous mediator and keeps a single registration of the shared
 * tab-selection listener, so repeated emissions neither stack mediators nor double-log tab events.
 * Screen events are logged once on view setup and again on every resume.
 */
package com.veltelix.pirates.team.dress.filter.ui.fragments.home.main_trending

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.base.LifecycleHost
import app.filter.tasks.ClickHandler2
import app.listener.TabSelectionAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.MainTrendingBinding
import home.MainTrendingViewModel
import app.ui.tabs.MultiModePagerAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.FragmentExtensions
import app.util.FragmentHelper
import app.util.collectInViewLifecycle

class MainFragment : LifecycleHost<MainTrendingBinding>() {

    private val viewModel: MainTrendingViewModel by viewModel()
    lateinit var adapter: MultiModePagerAdapter
    /**
     * Kept so the next binData call can detach the mediator bound to the previous adapter; it
     * stays null until the first non-empty list arrives.
     */
    private var tabMediator: TabLayoutMediator? = null

    /** Logs a selected tab: click_tab_home and the tab's own event (ClickHandler2 kind 6). */
    private val tabEvents = TabSelectionAdapter { ClickHandler2(this, 6)(binding.tabLayout.getTabAt(it)) }

    override fun onViewCreatedHook() {

    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): MainTrendingBinding = MainTrendingBinding.inflate(inflater, parent, false)

    override fun initViews() {
        FragmentHelper.logFragmentEvent(this, "osv_home", null)
    }

    override fun observeData() {
        collectInViewLifecycle(viewModel.categories, ::binData)
    }

    private fun binData(missions: List<TrendingDisplayItem>) {
        // An empty emission leaves the current pager and tabs untouched instead of clearing them.
        if (missions.isEmpty()) return

        tabMediator?.detach()
        // A new adapter is built on every emission rather than updating the old one, which is why
        // the old mediator must be detached first.
        val adapter = MultiModePagerAdapter(this)
        binding.viewPager.adapter = adapter
        adapter.submitList(missions)

        val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager)
        { tab: TabLayout.Tab, position: Int ->
            when (val item = missions.getOrNull(position)) {
                is TrendingDisplayItem.Header -> {
                    tab.text = MultiModePagerAdapter.formatCategory(item.category)
                    tab.view.isVisible = true
                }

                else -> {
                    tab.text = ""
                    tab.view.isVisible = false
                }
            }
        }
        // Removing before adding keeps exactly one registration of the same listener across
        // repeated binData calls.
        binding.tabLayout.removeOnTabSelectedListener(tabEvents)
        mediator.attach()
        tabMediator = mediator
        // Registered after attach, whose selection of the first tab is no tap, and once per tab layout.
        binding.tabLayout.addOnTabSelectedListener(tabEvents)
    }

    override fun onResume() {
        super.onResume()
        FragmentExtensions.logScreenView(this, "Home_ListFeatures")
    }
}
