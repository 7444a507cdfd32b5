/*
 * Writes each emitted string into the content panel's record hint label. binding!! throws when the
 * fragment has no view binding.
 */
package app.camera.ui

import com.veltelix.pirates.team.dress.filter.ui.fragments.camera.CameraFragment
import ui.binding.CameraBinding

class FilterNameCollector(private val fragment: CameraFragment) {

    suspend operator fun invoke(value: String) {
        val binding = fragment.binding!! as CameraBinding

        binding.contentPanel.recordHint.text = value

    }
}
