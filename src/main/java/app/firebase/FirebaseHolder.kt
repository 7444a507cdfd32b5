package app.firebase

import com.google.firebase.analytics.FirebaseAnalytics

/** The shared FirebaseAnalytics instance, created once under [lock] by its first user. */
object FirebaseHolder {
    @JvmField
    var analytics: FirebaseAnalytics? = null

    @JvmField
    val lock = Any()
}
