package app.codec

import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Hands a consent form's load error to [handler] (the consent flow's form handler); [kind] is the
 * code its creator gives it (22).
 */
class FormErrorHandler(private val handler: (Any?) -> Unit, val kind: Int) :
    UserMessagingPlatform.OnConsentFormLoadFailureListener {
    override fun onConsentFormLoadFailure(error: FormError) {
        handler(error)
    }
}
