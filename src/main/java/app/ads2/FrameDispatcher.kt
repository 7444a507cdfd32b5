package app.ads2

import android.app.Activity

/** A step of a screen flow that waits for a native ad load and then goes on in [Activity]. */
fun interface FrameDispatcher {
    fun proceed(activity: Activity)
}
