/*
 * Routes a Bundle result to the camera screen's view model. Mode 0 reads a Sound under "sound",
 * and any other mode reads a Filter under "filter". The value is then stored in the matching state
 * flow from a coroutine in the view model's scope.
 */
package app.camera.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import com.veltelix.pirates.team.dress.filter.data.model.Filter
import com.veltelix.pirates.team.dress.filter.data.model.Sound
import com.veltelix.pirates.team.dress.filter.ui.fragments.camera.CameraFragment
import kotlinx.coroutines.launch

class CameraResultListener(
    private val fragment: CameraFragment,
    private val typeSearch: Int
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        when (typeSearch) {
            0 -> {
                val sound = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("sound", Sound::class.java)
                } else {
                    // Before API 33 the untyped getter plus a safe cast yields null for a missing
                    // key or a value of another type, and that null clears the selection.
                    bundle.getParcelable<Parcelable>("sound") as? Sound
                }
                val viewModel = fragment.viewModel()
                viewModel.viewModelScope.launch {
                    viewModel.selectedSound.value = sound
                }
            }

            else -> {
                val filter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("filter", Filter::class.java)
                } else {
                    bundle.getParcelable<Parcelable>("filter") as? Filter
                }
                val viewModel = fragment.viewModel()
                viewModel.viewModelScope.launch {
                    // Writes the flow directly instead of calling selectFilter, so query is not
                    // updated here.
                    viewModel._selectedFilter.value = filter
                }
            }

        }
    }
}
