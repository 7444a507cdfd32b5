// Stands in for AppLovin's AppLovinAd (AppLovin SDK).
package com.applovin.sdk

interface AppLovinAd
