package util

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.util.FragmentExtensions
import com.veltelix.pirates.team.dress.filter.R

/** After a recording (and its interstitial), opens the share screen on the recorded video's file. */
class FinishRunnable(private val fragment: Fragment, private val videoPath: String) : Runnable {
    override fun run() {
        // The bundle key "videoPath" is what the share destination reads its argument from.
        val bundle = Bundle().apply { putString("videoPath", videoPath) }
        FragmentExtensions.navigate(fragment, R.id.shareFragment, bundle)
    }
}
