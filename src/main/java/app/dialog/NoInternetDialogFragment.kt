/*
 * Shows a dialog that the user cannot cancel by back press or outside tap, with one button that
 * closes it. Inflation checks that the button, an image and two text views exist, but only the
 * root and the button are kept in the binding. Each time the views are populated, an analytics
 * event is logged.
 */
package app.dialog

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import base.BindingFragment
import ui.binding.ButtonBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import util.clickWithDebounce
import app.util.logFragmentEvent

class NoInternetDialogFragment :
    BindingFragment<ButtonBinding>() {
    override fun inflateBinding(): ButtonBinding {
        val view = layoutInflater.inflate(2131558536, null, false)
        // Resource id of the first required view that is missing
        var id = 2131361963
        // The image and text views below are only checked for presence and are not kept.
        val button = ViewBindings.findChildViewById(view, 2131361963) as MaterialButton?
        if (button != null) {
            id = 2131362336
            if ((ViewBindings.findChildViewById(view, 2131362336) as ImageView?) != null) {
                id = 2131362484
                if ((ViewBindings.findChildViewById(view, 2131362484) as MaterialTextView?) != null) {
                    id = 2131363089
                    if ((ViewBindings.findChildViewById(view, 2131363089) as MaterialTextView?) != null) {
                        // Only the root and the button are kept in the binding.
                        return ButtonBinding(view as ConstraintLayout, button)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupClickListeners() {

        binding!!.button.clickWithDebounce {
            dismiss()
        }
    }

    override fun populateViews() {
        // With cancelling turned off, the button's dismiss() is the only way to close the dialog.
        isCancelable = false
        // Logged each time populateViews runs, not just once per instance.
        logFragmentEvent("osv_popup_check_internet", null)
    }


}
