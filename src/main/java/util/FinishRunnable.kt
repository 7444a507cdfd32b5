package util

import android.os.Bundle
import app.util.FragmentExtensions
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.ui.fragments.camera.CameraFragment

/**
 * After a recording (and its interstitial), opens the preview of the recorded video with the filter it
 * was recorded with; the preview saves it, shares it or discards it.
 */
class FinishRunnable(private val fragment: CameraFragment, private val videoPath: String) : Runnable {
    override fun run() {
        // The keys are those PreviewFragmentArgs reads.
        val bundle = Bundle().apply {
            putString("videoPath", videoPath)
            putString("filterId", fragment.viewModel().selectedFilter.value?.id ?: "")
        }
        FragmentExtensions.navigate(fragment, R.id.previewFragment, bundle)
    }
}
