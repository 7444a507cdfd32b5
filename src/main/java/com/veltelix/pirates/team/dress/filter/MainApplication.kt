/*
 * Sets up app-wide services once when the process starts. The consent test-device list and the
 * shared application reference are set first. AppsFlyer attribution and ad-revenue tracking start
 * next, and Koin dependency injection with the core, app and onboarding modules starts last.
 */
package com.veltelix.pirates.team.dress.filter

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import consent.TestDeviceList
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import app.di.appModule
import app.di.coreModule
import app.onboard.di.onboardingModule
import tracking.RewardLogger
import app.util.ConsentConfig
import util.AppContextHolder

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        ConsentConfig.testDeviceList = TestDeviceList()
        // The native ad networks' loaders run in the application; NativeAdManager requires it set.
        AppContextHolder.application = this

        val appsFlyer = AppsFlyerLib.getInstance()
        // The second argument is AppsFlyer's conversion listener, here a RewardLogger built with
        // 28.
        appsFlyer.init(
            "YOUR_APPSFLYER_DEV_KEY",
            RewardLogger(28),
            this
        )
        // start must follow init, because init supplies the key and listener that tracking uses.
        appsFlyer.start(this);
        appsFlyer.setDebugLog(false)

        AppsFlyerAdRevenue.initialize(
            AppsFlyerAdRevenue.Builder(this).build()
        )

        startKoin {
            androidLogger()
            // androidContext hands this Application to Koin as the Context its modules can inject.
            androidContext(this@MainApplication)
            modules(coreModule, appModule, onboardingModule)
        }
    }

}
