// Stand-in for Google Mobile Ads' mediation ad configurations (play-services-ads-api, not served):
// what the SDK hands an adapter for one load. No stand-in mediates, so nothing builds one yet.
package com.google.android.gms.ads.mediation

import android.content.Context
import android.os.Bundle

open class MediationAdConfiguration(
    val context: Context,
    val bidResponse: String,
    val mediationExtras: Bundle,
)

class MediationBannerAdConfiguration(context: Context, bidResponse: String, mediationExtras: Bundle) :
    MediationAdConfiguration(context, bidResponse, mediationExtras)

class MediationInterstitialAdConfiguration(context: Context, bidResponse: String, mediationExtras: Bundle) :
    MediationAdConfiguration(context, bidResponse, mediationExtras)

class MediationNativeAdConfiguration(context: Context, bidResponse: String, mediationExtras: Bundle) :
    MediationAdConfiguration(context, bidResponse, mediationExtras)

class MediationRewardedAdConfiguration(context: Context, bidResponse: String, mediationExtras: Bundle) :
    MediationAdConfiguration(context, bidResponse, mediationExtras)
