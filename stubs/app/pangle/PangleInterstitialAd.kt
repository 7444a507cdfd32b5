// Stands in for the Pangle mediation adapter's interstitial ad (not served): holds the callback through
// which the ad's events reach the mediation SDK.
package app.pangle

import com.google.android.gms.ads.mediation.MediationAdCallback

class PangleInterstitialAd {
    @JvmField
    var adCallback: MediationAdCallback? = null
}
