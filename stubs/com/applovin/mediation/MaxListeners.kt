// Stands in for AppLovin MAX's MaxAd, MaxError and the request, revenue and review listeners (AppLovin SDK).
package com.applovin.mediation

interface MaxAd {
    val adUnitId: String?
}

interface MaxError {
    val code: Int
    val message: String?
}

interface MaxAdRequestListener {
    fun onAdRequestStarted(adUnitId: String?)
}

interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd?)
}

interface MaxAdReviewListener {
    fun onCreativeIdGenerated(creativeId: String?, ad: MaxAd?)
}
