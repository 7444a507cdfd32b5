/*
 * Waits 300 ms, then resets the view model's selected countdown to CountdownItem._3S.
 */
package app.camera.ui

import com.veltelix.pirates.team.dress.filter.data.model.CountdownItem
import kotlinx.coroutines.delay

class CountdownResetter(private val viewModel: CameraViewModel) {

    suspend operator fun invoke() {
        delay(300)
        viewModel.selectCountdown(CountdownItem._3S)
    }
}
