package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

/**
 * Base of the app's screens: inflates the screen's view binding, keeps it while the view lives,
 * then runs the screen's set-up steps in order. The screens were written against this base under
 * several names for the same step (createViewBinding / createBinding / inflateBinding, setupViews /
 * setUpViews / initViews / bindData, ...), so each step keeps every name a screen overrides; a
 * screen overrides one name of each step and the others stay empty.
 */
abstract class LifecycleHost<VB : ViewBinding> : Fragment() {

    private var viewBinding: VB? = null

    /** The screen's binding; valid from onCreateView until onDestroyView. */
    val binding: VB
        get() = viewBinding ?: throw IllegalStateException("Binding of $this used outside its view's lifetime")

    /** Each screen overrides one of the three inflate names; the default chain ends here. */
    open fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB = createBinding(inflater, container)

    open fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): VB {
        @Suppress("UNCHECKED_CAST")
        return inflateBinding(inflater, parent) as VB
    }

    open fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding =
        throw IllegalStateException("${javaClass.name} overrides none of the binding inflaters")

    // Set-up steps, each under the names the screens use; they run in this order in onViewCreated.
    open fun onPrepare() {}
    open fun onViewCreatedHook() {}
    open fun setupInsets() {}
    open fun setupListeners() {}
    open fun setUpListeners() {}
    open fun setupViews() {}
    open fun setUpViews() {}
    open fun initViews() {}
    open fun bindData() {}
    open fun observeState() {}
    open fun observeViewModel() {}
    open fun observeData() {}
    open fun observeUiState() {}

    /**
     * Leaves this screen for the one under it; when there is none and [finishIfLast] is set, the
     * activity finishes instead.
     */
    fun back(finishIfLast: Boolean = false) {
        if (!findNavController().navigateUp() && finishIfLast) activity?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = createViewBinding(inflater, container)
        viewBinding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onPrepare()
        onViewCreatedHook()
        setupInsets()
        setupListeners()
        setUpListeners()
        setupViews()
        setUpViews()
        initViews()
        bindData()
        observeState()
        observeViewModel()
        observeData()
        observeUiState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
