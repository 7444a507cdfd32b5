/*
 * Sets up the ad stack for one application. It creates fresh AppOpenManager, AdFlowHandler and
 * AdUnitBlocker singletons and makes sure AdConfigManager exists. Mobile Ads is initialized only
 * when the ad config is ready. Firebase Analytics, Audience Network and test-device registration
 * run either way. The sequence callback built from the consent runnable either runs at once or is
 * handed to Mobile Ads' initialization listener.
 */
package app.ads2

import android.app.ActivityManager
import android.app.Application
import android.os.Build
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.ads.admob.InitializationListener
import ads.AppOpenManager
import adconfig.AdConfigManager
import app.dispatch4.DispatchRunnable
import app.picker.AdSequenceCallback
import app.util.ConsentConfig
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.analytics.FirebaseAnalytics

class AdsInitializer(private val application: Application, private val activity: FragmentActivity, private val consentConfig: DispatchRunnable) {
    fun initialize() {
        // adCallback runs exactly once from this method's point of view: directly when the config
        // is not ready, otherwise through the InitializationListener.
        val adCallback = AdSequenceCallback(DispatchRunnable(28, activity, consentConfig), 2)
        // ConsentConfig must be set before initialize, or this throws.
        val setupConfig = ConsentConfig.instance!!
        // These assignments replace any instances from an earlier call.
        AppOpenManager.instance = AppOpenManager(application)
        AdFlowHandler.instance = AdFlowHandler(application)
        AdUnitBlocker.instance = AdUnitBlocker(application)
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(application)
        }
        val adRepository = AdConfigManager.instance!!
        val ids = setupConfig.testDeviceIds
        // Without a ready config, Mobile Ads is neither initialized nor configured, and the
        // callback continues the sequence immediately.
        if (!adRepository.isReady()) {
            adCallback.run()
        } else {
            if (Build.VERSION.SDK_INT >= 28) {
                // give each non-main process its own WebView data directory
                var currentProcessName: String? = null
                try {
                    // Any failure while reading the process list leaves currentProcessName null,
                    // so no suffix is set.
                    val activityManager = application.getSystemService("activity") as ActivityManager
                    val processes = activityManager.runningAppProcesses
                    if (processes != null) {
                        for (info in processes) {
                            if (info.pid == android.os.Process.myPid()) {
                                currentProcessName = info.processName
                                break
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                // The main process is named after the package, so only other processes get a
                // suffix. This must run before the process first uses a WebView, which is why it
                // precedes MobileAds.initialize.
                if (currentProcessName != null && application.packageName != currentProcessName) {
                    WebView.setDataDirectorySuffix(currentProcessName)
                }
            }
            MobileAds.initialize(
                application, InitializationListener(adCallback))
            // The request configuration marks requests as not child-directed and sends the same
            // test ids that Audience Network receives below.
            val builder = RequestConfiguration.Builder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
                .setTestDeviceIds(ids)
            MobileAds.setRequestConfiguration(builder.build())
        }
        FirebaseAnalytics.getInstance(application)
        AudienceNetworkAds.initialize(application)
        // With no test ids the method ends here, after Audience Network has already been
        // initialized.
        if (ids.isEmpty()) {
            return
        }
        for (id in ids) {
            AdSettings.addTestDevice(id)
        }
    }
}
