package app.listener

import com.google.android.material.tabs.TabLayout

/** A tab-selection listener that reports only the selected tab's position. */
class TabSelectionAdapter(private val onSelected: (Int) -> Unit) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = onSelected(tab.position)
    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
