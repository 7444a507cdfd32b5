// Stands in for Facebook's WebDialog (facebook-common): only its completion listener is used.
package com.facebook.internal

import android.os.Bundle
import com.facebook.FacebookException

open class WebDialog {
    interface OnCompleteListener {
        fun onComplete(bundle: Bundle?, exception: FacebookException?)
    }
}
