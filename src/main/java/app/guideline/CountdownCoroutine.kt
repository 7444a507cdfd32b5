/*
 * Counts the next button down from 3 to 1, one second per step, in a dimmed color, then shows the
 * continue label in full color and enables the button.
 */
package app.guideline

import app.ui.setTextColorRes
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.ui.fragments.guideline.GuidelineFragment
import kotlinx.coroutines.delay

suspend fun CountdownCoroutine(fragment: GuidelineFragment) {
    for (i in 3 downTo 1) {
        fragment.binding?.nextButton?.text = (fragment.context?.getString(R.string.continue_editing_countdown, i))
        fragment.binding?.nextButton?.setTextColorRes(R.color.black_15)
        // This suspends rather than blocks, so cancelling the launching scope stops the countdown
        // between steps.
        delay(1000)
    }
    fragment.binding?.nextButton?.text = (fragment.context?.getString(R.string.continue_editing))
    fragment.binding?.nextButton?.setTextColorRes(R.color.black)
    fragment.binding?.nextButton?.isEnabled = true
}
