package com.veltelix.ads

import adconfig.AdItem
import adhost.NativeAdHost
import ads.CloseNativeAdClickListener
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.ads.core.NativeAdvertisementLoader
import com.google.android.gms.ads.nativead.MediaView
import com.veltelix.pirates.team.dress.filter.R

/**
 * The app's native ad slot: a container that layouts declare and the ad helpers fill with a
 * native ad's views. It carries the configuration of the item it shows (and of the backup item that
 * may replace it), the template the AdMob binder lays the ad out with, and a close button that the
 * item's settings can offer.
 */
open class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * The native ad template laid out in the slot, or null while it holds none (so that, until an ad
     * is shown, the screens find the slot itself by its id).
     */
    private var template: View? = null

    /**
     * The template's views, which the binders fill; reading one lays the template out when the slot
     * holds none. [mediaView] shows the ad's media (image or video), [llSecondaryAdLayout] is the row
     * with the secondary texts, [skipButton] carries the call to action and [blurredBackgroundView]
     * shows a blurred copy of the ad's image behind the rest.
     */
    val mediaView: MediaView? get() = templateView(R.id.native_ad_media)
    val llSecondaryAdLayout: View? get() = templateView(R.id.native_ad_secondary)
    val headlineView: TextView? get() = templateView(R.id.native_ad_headline)
    val bodyView: TextView? get() = templateView(R.id.native_ad_body)
    val callToActionView: TextView? get() = templateView(R.id.native_ad_call_to_action)
    val advertiserView: TextView? get() = templateView(R.id.native_ad_advertiser)
    val iconView: ImageView? get() = templateView(R.id.native_ad_icon)
    val ratingBar: RatingBar? get() = templateView(R.id.native_ad_rating)
    val skipButton: TextView? get() = templateView(R.id.native_ad_skip)
    val blurredBackgroundView: ImageView? get() = templateView(R.id.native_ad_blurred_background)

    /** The source whose ad the slot shows. */
    var adSource: NativeAdvertisementLoader? = null
        private set

    /** The views that carry the network's ad choices mark, hidden together. */
    val adChoicesViews = ArrayList<View>()

    /** The screen hosting the ad, told when the user closes it. */
    var testListener: NativeAdHost? = null

    /** Closes the ad; hidden until the binder offers closing. */
    val ivCloseNativeAd: ImageView = ImageView(context).apply {
        id = R.id.iv_close_native_ad
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        setBackgroundColor(Color.argb(96, 0, 0, 0))
        visibility = View.GONE
    }

    var adItem: AdItem? = null
        private set
    var backupAdItem: AdItem? = null
        private set

    /** Whether the primary item's own ad was loaded (otherwise the backup item's ad is shown). */
    var nativePrimaryKeyLoaded = false
        private set

    /** The AdMob template (0: the default) the binder lays the ad out with. */
    var admobTemplateType = 0
        private set

    /** The click-through management values configured for the primary and backup units. */
    var nativeManagementCtr: Int? = null
        private set
    var nativeBackupManagementCtr: Int? = null
        private set

    init {
        addCloseButton()
    }

    fun setAdSource(source: NativeAdvertisementLoader?) {
        adSource = source
    }

    /**
     * Lays the native ad template out afresh in place of the slot's content (the previous ad's views
     * go) and returns it.
     */
    fun layOutTemplate(): View {
        removeAllViews()
        adChoicesViews.clear()
        val laidOut = LayoutInflater.from(context).inflate(R.layout.native_ad_admob_template, this, false)
        addView(laidOut)
        template = laidOut
        addCloseButton()
        return laidOut
    }

    private fun <T : View> templateView(id: Int): T? = (template ?: layOutTemplate()).findViewById(id)

    /**
     * The slot and the template's NativeAdView inside it share the id native_ad_view (the screens name
     * the slot by it, the binders the template): once a template is laid out, it is searched first, so
     * that the binders get the template.
     */
    fun <T : View> findAdViewById(id: Int): T? = template?.findViewById(id) ?: findViewById(id)

    fun setAdItem(item: AdItem?) {
        adItem = item
    }

    fun setBackupAdItem(item: AdItem?) {
        backupAdItem = item
    }

    fun setNativePrimaryKeyLoaded(loaded: Boolean) {
        nativePrimaryKeyLoaded = loaded
    }

    fun setNativeManagementCtr(value: Int) {
        nativeManagementCtr = value
    }

    fun setNativeBackupManagementCtr(value: Int) {
        nativeBackupManagementCtr = value
    }

    fun setAdmobTemplateType(type: Int) {
        admobTemplateType = type
    }

    /** Shows the close button, which then runs [listener] and closes the ad (CloseNativeAdClickListener). */
    fun setOnClickButtonCloseListener(listener: OnClickListener?) {
        val close = CloseNativeAdClickListener(this, false, true)
        ivCloseNativeAd.setOnClickListener(listener?.let { OnClickListener { view -> it.onClick(view); close.onClick(view) } })
        ivCloseNativeAd.visibility = if (listener == null) View.GONE else View.VISIBLE
    }

    fun hideAdChoicesViews() {
        adChoicesViews.forEach { it.visibility = View.GONE }
    }

    /** Clears the previous ad, so the slot is empty while the next one loads. */
    fun resetViews() {
        removeAllViews()
        template = null
        adSource = null
        adChoicesViews.clear()
        addCloseButton()
    }

    private fun addCloseButton() {
        val size = (24 * resources.displayMetrics.density).toInt()
        addView(ivCloseNativeAd, LayoutParams(size, size, Gravity.TOP or Gravity.END))
    }
}
