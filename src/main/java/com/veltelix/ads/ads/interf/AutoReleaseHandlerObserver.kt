package com.veltelix.ads.ads.interf

import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Drops the tasks still posted on [handler] (a native ad's auto close) when the screen that posted
 * them is destroyed, so none runs against a view that is gone.
 */
class AutoReleaseHandlerObserver(private val handler: Handler) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        handler.removeCallbacksAndMessages(null)
        owner.lifecycle.removeObserver(this)
    }
}
