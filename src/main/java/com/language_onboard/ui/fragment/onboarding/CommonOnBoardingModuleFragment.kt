package com.language_onboard.ui.fragment.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.ui.tabs.MultiModePagerAdapter
import com.language_onboard.data.model.OnboardingItem

/** The onboarding module's pager screen: one page per item that the subclass supplies. */
abstract class CommonOnBoardingModuleFragment : Fragment() {
    /** The pages, in order; the pager and the page-change handling index into this list. */
    abstract fun onboardingItems(): List<OnboardingItem>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewPager2(inflater.context).apply { adapter = MultiModePagerAdapter(this@CommonOnBoardingModuleFragment, onboardingItems()) }
}
