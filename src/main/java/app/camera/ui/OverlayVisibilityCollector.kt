/*
 * Shows the permission banner while the emitted flag is true and sets it GONE otherwise. binding!!
 * throws if the fragment's view binding is gone.
 */
package app.camera.ui

import android.view.View
import com.veltelix.pirates.team.dress.filter.ui.fragments.camera.CameraFragment
import ui.binding.CameraBinding

class OverlayVisibilityCollector(private val fragment: CameraFragment) {

    suspend operator fun invoke(value: Boolean) {
        val binding = fragment.binding!! as CameraBinding
        binding.permissionBanner.root.visibility =
            if (value) View.VISIBLE else View.GONE
    }
}
