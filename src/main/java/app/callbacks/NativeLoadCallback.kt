package app.callbacks

import app.ads2.AdManager
import app.onboarding.AdOnboardingFragment
import app.util.makeGone
import app.util.makeVisible

/**
 * Runs when a native ad load that [target] started has ended. Kind 5: the onboarding ad page
 * shows the "native_onboard_full" ad and hides its loading placeholder, unless its view is gone.
 */
class NativeLoadCallback(val kind: Int, val target: Any, val manager: AdManager) : Runnable {
    override fun run() {
        val page = target as AdOnboardingFragment
        val binding = page.binding ?: return
        // A failed load leaves nothing cached: the placeholder stays.
        if (!manager.hasCachedNative("native_onboard_full")) return
        manager.showNativeAd(page, page.handler, "native_onboard_full", binding.adView)
        binding.adView.makeVisible()
        binding.adsLayout.root.makeGone()
    }
}
