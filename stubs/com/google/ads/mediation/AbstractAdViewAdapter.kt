// Stand-in for Google Mobile Ads' AbstractAdViewAdapter (play-services-ads, not served): the base of
// the AdMob adapter; the app only names it.
package com.google.ads.mediation

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter

abstract class AbstractAdViewAdapter : MediationInterstitialAdapter
