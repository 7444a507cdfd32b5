package app.filter.tasks

import android.view.View
import app.overlay.FilterOverlayView
import app.util.hide
import app.util.show
import com.veltelix.pirates.team.dress.filter.ui.widget.StrokedTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Counts the tap battle down once per second, then starts the enemy's taps.
class CountdownCoroutine(private val owner: TapBattleView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (owner.binding.countdownLayout as View).show()
        // One second passes before the first decrement. A start of 3 shows 2, 1, 0 a second apart
        // and then stops.
        delay(1000L)
        while (true) {
            val remaining = --owner.remainingSeconds
            (owner.binding.countdownText as StrokedTextView).text = TapBattleView.formatCountdown(remaining)
            if (owner.remainingSeconds <= 0) {
                // Enemy taps start only while the scope is active and a challenge is set. Either
                // way the loop ends here.
                if (scope.isActive) {
                    (owner.binding.countdownLayout as View).hide()
                    val challenge = owner.challenge
                    if (challenge != null) {
                        val enemyScore = challenge.enemyScore
                        FilterOverlayView.launchTask(owner, EnemyTapCoroutine(owner, enemyScore, null))
                    }
                }
                return
            }
            delay(1000L)
        }
    }
}
