/*
 * Shows each countdown value on the countdown label and hides the label at zero or below. The text
 * is set even when hidden, and binding!! throws without a view.
 */
package app.camera.ui

import android.view.View
import com.veltelix.pirates.team.dress.filter.ui.fragments.camera.CameraFragment
import ui.binding.CameraBinding

class CountdownTickCollector(private val fragment: CameraFragment) {

    suspend operator fun invoke(value: Int) {
        val binding = fragment.binding!! as CameraBinding

        binding.tvCountdown.visibility =
            if (value <= 0) {
                View.GONE
            } else {
                View.VISIBLE
            }

        binding.tvCountdown.text = value.toString()

    }
}
