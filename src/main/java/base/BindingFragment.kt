package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the app's dialogs: a DialogFragment that inflates its view binding, keeps it while the
 * view lives, then runs the dialog's set-up steps. The dialogs were written against this base under
 * two names for each step (inflateBinding / createBinding, setupClickListeners / setUpListeners,
 * populateViews / logOpen); a dialog overrides one name of each step and the other stays empty.
 */
abstract class BindingFragment<VB : ViewBinding> : DialogFragment() {

    /** The dialog's binding; set from onCreateView until onDestroyView, null outside. */
    var binding: VB? = null
        private set

    /** Each dialog overrides one of the two inflate names; the default chain ends here. */
    open fun inflateBinding(): VB = createBinding()

    open fun createBinding(): VB =
        throw IllegalStateException("${javaClass.name} overrides none of the binding inflaters")

    // Set-up steps, each under the names the dialogs use; they run in this order in onViewCreated.
    open fun setupClickListeners() {}
    open fun setUpListeners() {}
    open fun populateViews() {}
    open fun logOpen() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = inflateBinding()
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        setUpListeners()
        populateViews()
        logOpen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
