package app.ads2

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.team.dress.filter.R

/**
 * The full-screen native ad panel: shows the native ad of the placement in its arguments
 * ([KEY_PLACEMENT]) with a countdown ([AdCountdownTimer]), then offers a close button. Closing or
 * finishing it ends the hosting activity.
 */
class ConsentPanel : Fragment() {
    /** The panel's views: the ad view holds the countdown text and the close button. */
    class Binding(val root: FrameLayout, val adView: NativeAdView)

    var binding: Binding? = null

    /** The holder of the ad being shown, set by the native ad binder (its secondary is the ad view). */
    @JvmField
    var adHolder: Any? = null

    @JvmField
    var isClosed = false

    @JvmField
    var isFinished = false

    private var countdown: AdCountdownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val adView = NativeAdView(context)
        adView.addView(TextView(context).apply {
            id = R.id.native_ad_skip_text_view_x
            visibility = View.GONE
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        adView.addView(ImageView(context).apply {
            id = R.id.native_ad_close_button_view_x
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            visibility = View.INVISIBLE
            setOnClickListener { close() }
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        val root = FrameLayout(context)
        root.addView(adView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        binding = Binding(root, adView)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val placement = arguments?.getString(KEY_PLACEMENT)
        if (placement != null) adBinder?.invoke(this, placement, binding!!.adView)
        refresh()
    }

    override fun onDestroyView() {
        countdown?.cancel()
        countdown = null
        binding = null
        super.onDestroyView()
    }

    /** Starts the countdown again, hiding the close button until it ends. */
    fun refresh() {
        if (binding == null) return
        countdown?.cancel()
        binding!!.adView.findViewById<View>(R.id.native_ad_close_button_view_x)?.visibility = View.INVISIBLE
        val seconds = arguments?.getInt(KEY_COUNTDOWN_SECONDS, DEFAULT_COUNTDOWN_SECONDS) ?: DEFAULT_COUNTDOWN_SECONDS
        countdown = AdCountdownTimer(this, 0, -1, seconds * 1000L).also { it.start() }
    }

    /** The countdown ended: the user may now close the ad. */
    fun onPrimaryCountdownFinished() = showCloseButton()

    /** The countdown ended on a panel that offers no closing: it closes itself. */
    fun onSecondaryCountdownFinished() = finish()

    fun showCloseButton() {
        binding?.adView?.findViewById<View>(R.id.native_ad_close_button_view_x)?.visibility = View.VISIBLE
        binding?.adView?.findViewById<View>(R.id.native_ad_skip_text_view_x)?.visibility = View.GONE
    }

    /** The user closed the ad. */
    fun close() {
        if (isClosed) return
        isClosed = true
        activity?.finish()
    }

    /** The panel ends without the user's action. */
    fun finish() {
        if (isFinished) return
        isFinished = true
        activity?.finish()
    }

    companion object {
        const val KEY_PLACEMENT = "BUNDLE_PLACEMENT_KEY"
        const val KEY_COUNTDOWN_SECONDS = "BUNDLE_COUNTDOWN_SECONDS"
        private const val DEFAULT_COUNTDOWN_SECONDS = 5

        /** Puts the placement's native ad into the panel's ad view; AdManager installs it. */
        @JvmStatic
        var adBinder: ((Fragment, String, NativeAdView) -> Unit)? = null
    }
}
