package com.veltelix.pirates.team.dress.filter.ui.fragments.home.library

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.LifecycleHost
import databinding.RecordedBinding
import app.util.collectInViewLifecycle
import app.util.logFragmentEvent
import app.util.logScreenView
import library.LibraryViewModel
import app.video.save.RecordedListLambda
import app.video.save.VideoListAdapter
import app.outfit2.SwitchProvider
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists recorded videos; tapping one opens the detail screen.
 */
class RecordedFragment : LifecycleHost<RecordedBinding>()  {

    private val viewModel: LibraryViewModel by viewModel()

    /**
     * No inset handling on this screen.
     */
    override fun setupInsets() {}

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558588, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = 2131362120
        val layoutEmpty = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362120) as LinearLayout?
        if (layoutEmpty != null) {
            id = 2131362910
            val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362910) as RecyclerView?
            if (recyclerView != null) {
                return RecordedBinding(view as ConstraintLayout, layoutEmpty, recyclerView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Lazy, so one adapter per fragment instance is reused across view recreation. A tapped row
     * logs its event and opens the detail screen (ClickHandler2 kind 5).
     */
    val adapter by lazy { SwitchProvider(this, 3)() as VideoListAdapter }

    override fun setupViews() {

        logFragmentEvent("osv_my_videos", null)
        with(binding!!.recyclerView) {
            // The qualified this is needed: inside with(recyclerView), a bare adapter means
            // RecyclerView.adapter.
            adapter = this@RecordedFragment.adapter
            itemAnimator = DefaultItemAnimator()
        }
    }

    override fun observeUiState() {
        collectInViewLifecycle(viewModel.state) {
            // Each state emission replaces the whole list; the note shows while it is empty.
            RecordedListLambda(this)(it.videoModels)
        }
    }

    override fun onResume() {
        super.onResume()
        logScreenView("MyVideo_List")
    }
}
