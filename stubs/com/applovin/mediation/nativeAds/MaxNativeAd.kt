// Stands in for AppLovin MAX's MaxNativeAd (AppLovin SDK): a native ad's text assets.
package com.applovin.mediation.nativeAds

open class MaxNativeAd(@JvmField val title: String?, @JvmField val body: String?, @JvmField val callToAction: String?)
