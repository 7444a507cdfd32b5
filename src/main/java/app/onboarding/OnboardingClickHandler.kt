package app.onboarding

import android.view.View
import com.language_onboard.ui.fragment.onboarding.CommonOnBoardingModuleFragment

/**
 * The onboarding screen's buttons: kind 0 the next button, kind 1 the close button of a
 * full-screen ad page. Both move on to the following page, and from the last one leave the screen.
 */
class OnboardingClickHandler(val fragment: CommonOnBoardingModuleFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showNextPage()
    }
}
