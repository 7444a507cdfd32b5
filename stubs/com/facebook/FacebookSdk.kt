// Stands in for Facebook's FacebookSdk (facebook-core; the served one throws without an app id and
// initialisation): gives the running application's context.
package com.facebook

import android.content.Context

object FacebookSdk {
    @JvmStatic
    fun getApplicationContext(): Context =
        // The app never calls sdkInitialize, so the context is the running application's.
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}
