package app.mixed

import android.util.Log
import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import app.ads.core.AdShowListener
import app.ads2.AdNetwork
import app.ads3.InterstitialAds
import ads.AppOpenManager
import callback.AdCallback
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Four values and a [kind] that says what they are. Kinds 20 to 22 are item bindings: the root
 * view, then [state], [helper] and [pending] (outfit chooser: group, shirt and dress thumbs;
 * filter item: card, image, name; ranking item: image, rank, ranked rank). Kind 5 follows one
 * app open load of a waterfall of ad unit ids; kind 6 follows the show of a native interstitial.
 */
class ComponentHolder2<S, H, P>(
    private val first: Any?,
    private val second: S,
    private val third: H,
    private val fourth: P,
    private val kind: Int
) : AdShowListener, ViewBinding {

    override fun getRoot(): View = first as View

    /** The root view of a binding kind. */
    val owner: View get() = first as View

    val state: S get() = second

    val helper: H get() = third

    val pending: P get() = fourth

    // Kind 21, the filter row: the card that draws the selection stroke, the thumbnail and the name.
    val stroke: MaterialCardView get() = second as MaterialCardView
    val filtedImg: ShapeableImageView get() = third as ShapeableImageView
    val name: MaterialTextView get() = fourth as MaterialTextView

    /** Kind 5: the ad of the requested unit id loaded, so the caller's callback hears it. */
    fun onSuccess(ad: AppOpenAd) {
        Log.d("AppOpenManager", "app open ad loaded: ${ad.adUnitId}")
        (first as AdCallback).onLoaded()
    }

    /**
     * Kind 5: the requested unit id failed, so the next id of the list is tried; when none is
     * left, loadFirstAd reports the error to the caller's callback.
     */
    fun onError(error: Exception) {
        Log.d("AppOpenManager", "app open ad failed: ${error.message}")
        val ids = second as List<*>
        val rest = ids.drop(ids.indexOf(fourth) + 1).filterIsInstance<String>()
        (third as AppOpenManager).loadFirstAd(rest, first as AdCallback)
    }

    /** Kind 6: a shown ad starts the interval again. */
    override fun onAdShowed(network: AdNetwork) {
        (fourth as InterstitialAds).lastShownTime = System.currentTimeMillis()
    }

    override fun onAdDismissed(network: AdNetwork) = finishShow()

    override fun onShowFailed(network: AdNetwork) = finishShow()

    override fun onAdShowFailed(message: String?) = finishShow()

    /** Kind 6: dismissed or not shown, the screen goes on ([first], then the listener). */
    @Suppress("UNCHECKED_CAST")
    private fun finishShow() {
        (first as () -> Unit).invoke()
        (third as Runnable?)?.run()
    }
}
