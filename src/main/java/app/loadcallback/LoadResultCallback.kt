package app.loadcallback

import android.util.Log

/** Logs the outcome of a background preload, which no screen waits for. */
class LoadResultCallback {
    fun onLoaded(unitKey: String) {
        Log.d("TAG::", "preload done: $unitKey")
    }

    fun onError(message: String) {
        Log.d("TAG::", "preload: $message")
    }
}
