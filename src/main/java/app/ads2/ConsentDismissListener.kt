/*
 * Adapts the consent form's dismiss callback to two lambdas: one for a FormError, one for a clean
 * dismissal.
 */
package app.ads2

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class ConsentDismissListener(
    private val onSuccessListener: () -> Unit,
    private val onErrorListener: (FormError) -> Unit
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(error: FormError?) {
        // When an error is present, only the error lambda runs.
        if (error != null) return onErrorListener(error)
        onSuccessListener()
    }
}
