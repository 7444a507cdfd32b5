// Stands in for AppLovin's AppLovinPostbackListener (AppLovin SDK).
package com.applovin.sdk

interface AppLovinPostbackListener {
    fun onPostbackSuccess(url: String?)
    fun onPostbackFailure(url: String?, errorCode: Int)
}
