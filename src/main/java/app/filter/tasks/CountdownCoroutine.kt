package app.filter.tasks

import android.view.View
import app.util.makeGone
import app.util.makeVisible
import com.veltelix.pirates.team.dress.filter.ui.widget.StrokedTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Counts the tap battle down once per second, then starts the enemy's taps.
class CountdownCoroutine(private val owner: TapBattleView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (owner.binding.countdownLayout as View).makeVisible()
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
                    (owner.binding.countdownLayout as View).makeGone()
                    val challenge = owner.challenge
                    if (challenge != null) {
                        val enemyScore = challenge.enemyScore
                        owner.launchInViewScope { playTapRound(owner, enemyScore) }
                    }
                }
                return
            }
            delay(1000L)
        }
    }
}

/**
 * The tap round that follows the start countdown: for [TapBattleView.maxCount] seconds the
 * player's taps add to the score. The player's taps then join the start score, and the result
 * animation compares that total with [enemyScore].
 */
suspend fun playTapRound(view: TapBattleView, enemyScore: Int) {
    view.timeLeft = view.maxCount
    view.isPlaying = true
    while (view.timeLeft > 0) {
        delay(1000L)
        view.timeLeft--
    }
    view.isPlaying = false
    view.startScore += view.playerScore
    view.binding.playerScoreText.text = TapBattleView.formatScore(view.startScore)
    TapBattleIntroAnimator(view, enemyScore).run()
}
