package app.onboarding

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.filter.tasks.ClickHandler2
import com.veltelix.ads.NativeAdView
import com.veltelix.ads.ads.utility.OnOnboardingItemChange
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * An onboarding page of type "advertisement": the full-screen native ad of "native_onboard_full",
 * laid out with the template passed under "BUNDLE_NATIVE_RES " (the key has a trailing space, as
 * the pager writes it). When the pager reaches an "advertisement" page (the onboarding screen
 * posts [OnOnboardingItemChange]) ClickHandler2 kind 12 shows the cached ad or starts its load,
 * with the loading placeholder shown until it arrives.
 */
class AdOnboardingFragment : Fragment() {
    /** The loading placeholder shown while the ad loads. */
    class Placeholder(val root: ConstraintLayout)

    class Binding(val root: FrameLayout, val adView: NativeAdView, val adsLayout: Placeholder)

    var binding: Binding? = null

    /** Posts the ad's display once loaded; cleared with the view. */
    val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val adView = NativeAdView(context)
        val placeholder = ConstraintLayout(context).apply {
            addView(ProgressBar(context), ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }
        val root = FrameLayout(context)
        val matchParent = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        root.addView(adView, matchParent)
        root.addView(placeholder, FrameLayout.LayoutParams(matchParent))
        binding = Binding(root, adView, Placeholder(placeholder))
        return root
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** The onboarding pager moved to a page of [event]'s type. */
    @Subscribe
    fun onItemChange(event: OnOnboardingItemChange) {
        if (binding != null) ClickHandler2(this, 12).invoke(event.type)
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        binding = null
        super.onDestroyView()
    }
}
