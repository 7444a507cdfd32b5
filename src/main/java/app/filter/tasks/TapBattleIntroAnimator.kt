/*
 * Plays the end of a tap battle: it slides the player and enemy images, swaps them for the battle
 * animation and shows a win or lose label. It then runs the shared score countdown and reveals the
 * result along with the winner's image. run suspends, so it must be called from a coroutine.
 */
package app.filter.tasks

import app.util.makeGone
import app.util.makeInvisible
import app.util.makeVisible
import com.veltelix.pirates.team.dress.filter.R
import kotlinx.coroutines.delay

class TapBattleIntroAnimator(
    private val view: TapBattleView,
    private val baseScore: Int
) {
    suspend fun run() {
        val binding = view.binding
        val screenWidth = view.resources.displayMetrics.widthPixels

        // This is half the width the image leaves free: a 1080 px screen and a 300 px image give
        // 390 px, and the enemy slides the same way leftward.
        val leftOffset = (screenWidth - binding.playerImage.width) / 2
        val rightOffset = (screenWidth - binding.enemyImage.width) / 2
        binding.playerImage.animate().translationX(leftOffset.toFloat()).setDuration(2000).start()
        binding.enemyImage.animate().translationX(-rightOffset.toFloat()).setDuration(2000).start()
        // animate() returns at once, so this wait keeps both images visible until their 2000 ms
        // slides end.
        delay(2000)

        binding.playerImage.makeInvisible()
        binding.enemyImage.makeInvisible()
        binding.battleAnimation.makeVisible()

        val start = view.startScore
        // A tie counts as a loss.
        val youWin = start > baseScore
        var baseFrom = 0
        var youFrom = 0
        // baseFrom and youFrom become the countdown targets: start 50 against 30 sends the player
        // score to 20 and the enemy to 0, while start 20 against 30 sends the player to 0 and the
        // enemy to 10.
        if (youWin) {
            binding.resultText.setTextColor(view.resources.getColor(R.color.color_win, null))
            binding.resultText.text = view.context.getString(R.string.you_win)
            baseFrom = start - baseScore
        } else {
            binding.resultText.setTextColor(view.resources.getColor(R.color.color_lose, null))
            binding.resultText.text = view.context.getString(R.string.you_lose)
            youFrom = baseScore - start
        }
        binding.battleAnimation.playAnimation()
        TapBattleView.animateScoreCountdown(view, start, baseScore, baseFrom, youFrom)
        binding.battleAnimation.cancelAnimation()
        binding.battleAnimation.makeGone()
        binding.resultGroup.makeVisible()
        if (youWin) {
            binding.playerImage.makeVisible()
        } else {
            binding.enemyImage.makeVisible()
        }
    }
}
