// Stand-in for the listener type of Xiaomi's GetApps install-referrer library (com.miui.referrer:homereferrer),
// which no registry here serves. AppsFlyer's SDK implements it; the JVM's verifier loads it when AppsFlyer
// starts, where Android's runtime would not. The library's client stays absent, so AppsFlyer finds no Xiaomi
// store, as on a phone without it.
package com.miui.referrer.api

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)
    fun onGetAppsServiceDisconnected()
}
