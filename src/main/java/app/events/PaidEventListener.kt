package app.events

import androidx.fragment.app.FragmentActivity
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Shows the consent form once it has loaded. A show error goes to [onFormError]; a dismissal
 * without error runs [onDismissed], which reads back the user's answer.
 */
class PaidEventListener(
    private val activity: FragmentActivity,
    private val onFormError: (FormError?) -> Unit,
    private val onDismissed: () -> Unit
) : UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        form.show(activity) { error ->
            if (error != null) onFormError(error) else onDismissed()
        }
    }
}
