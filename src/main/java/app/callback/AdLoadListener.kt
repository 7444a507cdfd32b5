package app.callback

import app.ads.NativeAdLoader

/** Hears whether a native ad source could prepare an ad. */
interface AdLoadListener {
    fun onAdLoaded(loader: NativeAdLoader)

    fun onAdFailed()
}
