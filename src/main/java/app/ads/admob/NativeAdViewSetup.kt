package app.ads.admob

import android.view.View
import app.ads2.BlurTransformation
import com.bumptech.glide.Glide
import com.veltelix.ads.NativeAdView

/** Lays the slot out for an AdMob ad; one template serves every [NativeAdView.admobTemplateType]. */
fun NativeAdView.setUpAdmobAd(advertisement: NativeAdvertisement) {
    layOutTemplate()
}

/**
 * Lays [view] out for a Meta ad served through AdMob: Meta's native ads carry no price, store or star
 * rating, so the template's secondary row stays hidden.
 */
fun NativeAdView.setUpMetaAd(view: NativeAdView, advertisement: NativeAdvertisement) {
    view.layOutTemplate()
    view.llSecondaryAdLayout?.visibility = View.GONE
}

/** Puts a blurred copy of the ad's main image (else its icon) behind the template's assets. */
fun NativeAdView.showBlurredBackground(advertisement: NativeAdvertisement) {
    val background = blurredBackgroundView ?: return
    val nativeAd = advertisement.nativeAd ?: return
    val image = nativeAd.mediaContent?.mainImage ?: nativeAd.icon?.drawable ?: return
    val blur = BlurTransformation().apply {
        context = background.context
        radius = 25f
    }
    Glide.with(background).load(image).transform(blur).into(background)
}
