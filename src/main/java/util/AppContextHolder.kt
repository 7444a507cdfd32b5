package util

import android.app.Application

/** The application that the native ad networks' loaders run in, set once at start. */
object AppContextHolder {
    @JvmField
    var application: Application? = null
}
