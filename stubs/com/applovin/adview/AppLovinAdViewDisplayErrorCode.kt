// Stands in for AppLovin's AppLovinAdViewDisplayErrorCode (AppLovin SDK).
package com.applovin.adview

enum class AppLovinAdViewDisplayErrorCode { UNSPECIFIED }
