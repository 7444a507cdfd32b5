// Stands in for AppLovin's AppLovinAdViewEventListener (AppLovin SDK): the display-failure callback.
package com.applovin.adview

import com.applovin.sdk.AppLovinAd

interface AppLovinAdViewEventListener {
    fun adFailedToDisplay(ad: AppLovinAd?, adView: AppLovinAdView?, code: AppLovinAdViewDisplayErrorCode?)
}
