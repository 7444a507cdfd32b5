/*
 * Receives the result of one app open ad load. On success it caches the ad and its load time on
 * the manager, attaches a paid-event listener and passes the ad to the holder. On failure it
 * reports an error carrying the load message.
 */
package ads

import android.util.Log

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

import app.mixed.ComponentHolder2
import revenue.PaidEventHandler

class AppOpenLoadCallback(
    val manager: AppOpenManager,
    val callback: ComponentHolder2<*, *, *>,
    val ids: String,
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        callback.onError(NullPointerException("Load ad error ${loadAdError.message}"))
        Log.d("TAG::", "onAdFailedToLoad: Open ads ${loadAdError.message} ")
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        manager.appOpenAd = ad
        ad.setOnPaidEventListener(PaidEventHandler(manager.application, ad.adUnitId))
        // isAdAvailable measures the four-hour expiry from this timestamp.
        manager.loadTime = Date().time
        callback.onSuccess(ad)
        Log.d("TAG::", "onAdLoaded: Open ads ${ids} ")
    }
}
