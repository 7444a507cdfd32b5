package tracking

import android.util.Log
import com.appsflyer.AppsFlyerConversionListener

/**
 * Listener merged under one name for several callers, told apart by kind. Kind 28 is AppsFlyer's
 * conversion listener given at start-up: the app acts on no attribution result, it logs each one.
 */
class RewardLogger(val kind: Int) : AppsFlyerConversionListener {

    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        Log.d(TAG, "kind $kind conversion data: $data")
    }

    override fun onConversionDataFail(error: String?) {
        Log.w(TAG, "kind $kind conversion data failed: $error")
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        Log.d(TAG, "kind $kind app open attribution: $data")
    }

    override fun onAttributionFailure(error: String?) {
        Log.w(TAG, "kind $kind attribution failed: $error")
    }

    private companion object {
        const val TAG = "AppsFlyer"
    }
}
