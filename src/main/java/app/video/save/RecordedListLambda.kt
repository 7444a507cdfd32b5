package app.video.save

import android.view.View
import com.veltelix.pirates.team.dress.filter.data.model.VideoLocal
import com.veltelix.pirates.team.dress.filter.ui.fragments.home.library.RecordedFragment
import databinding.RecordedBinding

class RecordedListLambda(private val fragment: RecordedFragment) {
    suspend operator fun invoke(items: List<*>) {
        // Needs a non-null binding; the !! throws if the fragment's binding is gone.
        val binding = fragment.binding!! as RecordedBinding
        // An empty list shows the empty layout and any items hide it; the adapter receives the
        // list in both cases.
        binding.layoutEmpty.setVisibility(if (items.isEmpty()) View.VISIBLE else View.GONE)
        val adapter = fragment.adapter
        @Suppress("UNCHECKED_CAST")
        adapter.submitList(items as List<VideoLocal>)
    }
}
