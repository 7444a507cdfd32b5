// Stands in for Facebook Login's LoginClient and WebViewLoginMethodHandler (facebook-login): a plain sign-in
// stand-in that keeps the outcome of a web login.
package com.facebook.login

import android.os.Bundle
import android.util.Log
import com.facebook.FacebookException

open class LoginClient {
    @JvmField var result: Bundle? = null
    @JvmField var error: FacebookException? = null

    open class Request(@JvmField val applicationId: String?)
}

open class WebViewLoginMethodHandler(@JvmField val loginClient: LoginClient) {
    open fun onComplete(request: LoginClient.Request, values: Bundle?, error: FacebookException?) {
        loginClient.result = if (error == null) values else null
        loginClient.error = error
        Log.d("FacebookLoginStandIn", "login for ${request.applicationId}: ${error?.message ?: "done"}")
    }
}
