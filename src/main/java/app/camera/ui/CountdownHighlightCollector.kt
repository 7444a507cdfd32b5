/*
 * Pushes a new countdown selector list into the camera screen's adapter. After a short pause it
 * sets the countdown button icon to the selected item and hides the list.
 */
package app.camera.ui

import com.veltelix.pirates.team.dress.filter.data.model.CountdownItem
import com.veltelix.pirates.team.dress.filter.data.model.CountdownSelector
import com.veltelix.pirates.team.dress.filter.ui.fragments.camera.CameraFragment
import app.util.makeInvisible
import kotlinx.coroutines.delay

class CountdownHighlightCollector(private val fragment: CameraFragment) {
    suspend fun invoke(list: List<CountdownSelector>) {
        // An empty list, such as the view model's initial value, changes nothing.
        if (list.isEmpty()) {
            return
        }

        (fragment.countdownAdapterLazy.value as CountdownAdapter).submitList(list)

        delay(200)
        val currentSelected =
            list.firstOrNull { it.isSelected }?.countDownItem ?: CountdownItem._3S
        fragment.binding?.let {
            it.leftPanel.countdownButton.setImageResource(currentSelected.imageCountdown)
        }
        fragment.binding?.let {
            it.leftPanel.countdownList.makeInvisible()
        }

    }
}
