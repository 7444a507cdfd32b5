/*
 * Logs each mediation adapter's name, description and latency from the initialization status, then
 * runs the given AdSequenceCallback when initialization is complete.
 */
package app.ads.admob

import android.util.Log
import app.picker.AdSequenceCallback
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class InitializationListener(val listener: AdSequenceCallback) : OnInitializationCompleteListener {
    override fun onInitializationComplete(it: InitializationStatus) {
        val statusMap = it.adapterStatusMap
        for (adapterClass in statusMap.keys) {
            // The !! assumes that every adapter key has a status in the map.
            val status = statusMap[adapterClass]
            Log.d(
                "TAG::",
                String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    adapterClass, status!!.description, status.latency
                )
            )
        }
        listener.run()
    }

}
