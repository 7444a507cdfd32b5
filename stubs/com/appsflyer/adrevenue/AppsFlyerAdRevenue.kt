// Stands in for AppsFlyer's AppsFlyerAdRevenue (com.appsflyer:adrevenue, not served): set-up is logged to logcat.
package com.appsflyer.adrevenue

import android.content.Context
import android.util.Log

class AppsFlyerAdRevenue private constructor(@JvmField val context: Context) {
    class Builder(private val context: Context) {
        fun build(): AppsFlyerAdRevenue = AppsFlyerAdRevenue(context)
    }

    companion object {
        @JvmStatic
        fun initialize(adRevenue: AppsFlyerAdRevenue) {
            Log.d("AppsFlyerAdRevenueStandIn", "initialized for ${adRevenue.context.packageName}")
        }
    }
}
