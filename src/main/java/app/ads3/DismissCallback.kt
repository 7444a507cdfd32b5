/*
 * Routes each ad key of a sequence to the matching InterstitialAds show method and passes the
 * dismiss action through. Keys starting with "fsn" take the native paths, and all other keys go to
 * showAd with fallbackKey. listener and onComplete are handed only to some keys, depending on
 * their position in the sequence.
 */
package app.ads3

import android.app.Activity
import app.picker.AdSequenceCallback
import ads.OnAdFinished

class DismissCallback(
    val primaryKey: String,
    val keys: List<String>,
    val host: InterstitialAds,
    val activity: Activity,
    val listener: AdSequenceCallback?,
    val secondaryKey: String,
    val fallbackKey: String,
    val onComplete: OnAdFinished,
    val mode: Int,
) : (String, () -> Unit) -> Unit {
    override fun invoke(adKey: String, onAdDismiss: () -> Unit) {
        when (mode) {
            0 -> {
                // Keys for which adKey.startsWith("fsn") holds take the native paths; others go
                // to showAd.
                if (adKey.startsWith("fsn")) {
                    // The primary key, or the only key of a one-key sequence, is shown with the
                    // listener; for example, keys ["fsn1"] always lands here.
                    if (adKey == primaryKey || keys.size == 1) {
                        host.showNativeInterstitial(activity, adKey, listener, onAdDismiss)
                    } else if (!InterstitialAds.isNativeLoaded(activity, adKey)) {
                        // A native key that is not yet loaded falls back to showNativeAd with the
                        // listener, while a loaded one is shown as a native interstitial without
                        // it.
                        host.showNativeAd(activity, adKey, listener, onAdDismiss)
                    } else {
                        host.showNativeInterstitial(activity, adKey, null, onAdDismiss)
                    }
                } else if (adKey == secondaryKey && keys.size != 1) {
                    // The secondary key of a multi-key sequence gets no OnAdFinished, so
                    // onComplete goes to every other non-native key. In a one-key sequence even
                    // the secondary key receives it.
                    host.showAd(activity, adKey, fallbackKey, null, onAdDismiss)
                } else {
                    host.showAd(activity, adKey, fallbackKey, onComplete, onAdDismiss)
                }
            }
            else -> {
                if (adKey.startsWith("fsn")) {
                    if (adKey == primaryKey || keys.size == 1) {
                        host.showNativeInterstitial(activity, adKey, listener, onAdDismiss)
                    } else if (!InterstitialAds.isNativeLoaded(activity, adKey)) {
                        host.showNativeAd(activity, adKey, listener, onAdDismiss)
                    } else {
                        host.showNativeInterstitial(activity, adKey, null, onAdDismiss)
                    }
                } else if (adKey == secondaryKey && keys.size != 1) {
                    host.showAd(activity, adKey, fallbackKey, null, onAdDismiss)
                } else {
                    host.showAd(activity, adKey, fallbackKey, onComplete, onAdDismiss)
                }
            }
        }
    }
}
