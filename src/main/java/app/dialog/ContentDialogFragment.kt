/*
 * Shows a two-button dialog whose title, description and optional button labels come from a
 * ContentDialog stored in the fragment arguments under "content_dialog". inflateBinding inflates
 * the layout, checks each required child view in turn, and throws if any is absent.
 * setupClickListeners and populateViews reach the views through binding with !!, so both rely on
 * binding already being set. positiveAction and negativeAction are read only when a button is
 * tapped, so assigning them any time before a tap takes effect.
 */
package app.dialog

import androidx.constraintlayout.widget.ConstraintLayout
import base.BindingFragment
import ui.binding.ContentDialogBinding
import com.veltelix.pirates.team.dress.filter.data.model.ContentDialog
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import util.clickWithDebounce

class ContentDialogFragment : BindingFragment<ContentDialogBinding>() {
    /**
     * Read once, on first access; it is null when there are no arguments or the key is absent.
     */
    private val dialogContent by lazy {
        arguments?.getParcelable<ContentDialog>("content_dialog")
    }

    var positiveAction: (() -> Unit)? = null
    var negativeAction: (() -> Unit)? = null

    override fun inflateBinding(): ContentDialogBinding {
        val view = layoutInflater.inflate(2131558535, null, false)
        // Resource id of the first required view that is missing
        var id = 2131361951
        // Each lookup moves id forward first, so on failure id names the view that was not found.
        val negativeButton = ViewBindings.findChildViewById(view, 2131361951) as MaterialButton?
        if (negativeButton != null) {
            id = 2131361968
            val positiveButton = ViewBindings.findChildViewById(view, 2131361968) as MaterialButton?
            if (positiveButton != null) {
                id = 2131363074
                val descriptionView = ViewBindings.findChildViewById(view, 2131363074) as MaterialTextView?
                if (descriptionView != null) {
                    id = 2131363085
                    val titleView = ViewBindings.findChildViewById(view, 2131363085) as MaterialTextView?
                    if (titleView != null) {
                        return ContentDialogBinding(
                            view as ConstraintLayout,
                            negativeButton,
                            positiveButton,
                            descriptionView,
                            titleView
                        )
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so the error message is readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupClickListeners() {
        binding!!.negativeButton.clickWithDebounce {
            // The negative button runs its action, if any, and closes the dialog.
            negativeAction?.invoke()
            dismiss()
        }
        // Unlike the negative button, this does not dismiss; closing is left to positiveAction.
        binding!!.positiveButton.clickWithDebounce {
            positiveAction?.invoke()
        }
    }

    override fun populateViews() {
        dialogContent?.run {
            // title and description are string resource ids resolved through getString.
            binding!!.titleView.setText(getString(this.title))
            binding!!.descriptionView.setText(getString(this.description))
            // When no positive label is given, the button texts from the layout are kept.
            positiveButton?.let {
                binding!!.positiveButton.setText(getString(it))
                negativeButton?.let { negative ->
                    binding!!.negativeButton.setText(getString(negative))
                }
            }
        }
    }
}
