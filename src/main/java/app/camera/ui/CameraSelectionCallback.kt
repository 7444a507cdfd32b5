/*
 * Handles picks from the camera screen's three selectors, chosen by the type given at
 * construction. Type 0 takes a list position and selects that filter, 1 takes a TimeLimitSelector,
 * and any other type takes a CountdownSelector. Each branch logs an analytics event before it
 * changes state.
 */
package app.camera.ui

import com.veltelix.pirates.team.dress.filter.data.model.CountdownSelector
import com.veltelix.pirates.team.dress.filter.data.model.TimeLimitSelector
import com.veltelix.pirates.team.dress.filter.ui.fragments.camera.CameraFragment
import app.util.logFragmentEvent

class CameraSelectionCallback(
    private val fragment: CameraFragment,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (type) {
            0 -> {
                // The unchecked cast throws if the adapter hands over null or another type, so
                // this callback's type must match the adapter it is given to.
                val position = result as Int
                fragment.logFragmentEvent("click_other_filter_swipe", null)
                fragment.selectFilterAt(position)
            }

            1 -> {
                val item = result as TimeLimitSelector
                val displayText = item.timeLimit.displayText
                fragment.logFragmentEvent(
                    "click_change_time_record",
                    hashMapOf(
                        "time_length" to displayText
                    )
                )
                val timeLimit = item.timeLimit
                fragment.viewModel().selectTimeLimit(timeLimit)
            }

            else -> {
                val item = result as CountdownSelector
                val displayTime = item.countDownItem.displayTime
                fragment.logFragmentEvent(
                    "click_choose_other_countdown",
                    hashMapOf(
                        "countdown_timelength" to displayTime
                    )
                )
                val countDownItem = item.countDownItem
                fragment.viewModel().selectCountdown(countDownItem)
            }
        }
    }
}
