package ui.binding

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import J2.DispatchAdapter
import com.airbnb.lottie.LottieAnimationView
import com.veltelix.ads.NativeAdView

/** Views of the reels' native ad page (layout native_list): the ad, its placeholder and a guiding animation. */
class NativeListBinding(
    val rootView: FrameLayout,
    val lottie: LottieAnimationView,
    val nativeAdView: NativeAdView,
    /** The shimmering placeholder shown until the ad is bound. */
    val container: DispatchAdapter,
) : ViewBinding {
    override fun getRoot() = rootView
}
