package app.filter.tasks

import android.content.Context
import android.util.AttributeSet
import app.databinding.TapBattleBinding
import app.filter.FilterView
import app.util.ImageLoader
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig
import kotlinx.coroutines.delay
import java.util.Locale
import kotlin.math.ceil

class TapBattleView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    FilterView(context, attrs, defStyle) {

    lateinit var binding: TapBattleBinding
    /** The binding as the screen that inflates the layout hands it over. */
    var viewBinding: TapBattleBinding
        get() = binding
        set(value) {
            binding = value
        }
    internal var challenge: FilterConfig.TapBattleChallenge? = null
    var playerScore = 0
    var startScore = 0
    /** Seconds of the round, set by the screen that creates the view. */
    var maxCount = 10
    var labelText = ""
    /** Seconds left of the start countdown. */
    var remainingSeconds = COUNTDOWN_SECONDS
    /** Seconds left of the round; taps count only while it is above zero and the round plays. */
    var timeLeft = 0
    var isPlaying = false
    /** The level image shown for the player, reloaded only when the level changes. */
    var currentLevel = ""
    private lateinit var levelId: String

    override fun start2() {
        running = true
        remainingSeconds = COUNTDOWN_SECONDS
        binding.countdownText.text = formatCountdown(remainingSeconds)
        launchInViewScope(CountdownCoroutine(this))
    }

    override suspend fun applyDataConfig(config: FilterConfig) {
        super.applyDataConfig(config)
        if (config is FilterConfig.TapBattleChallenge) {
            showChallenge(config)
        }
    }

    suspend fun showChallenge(data: FilterConfig.TapBattleChallenge) {
        challenge = data
        startScore = data.startScore
        val imageIds = data.levels + data.enemy
        loadImages(imageIds)
        val ui = binding
        ui.tapArea.setOnClickListener(ClickHandler(this, 1))
        ui.tapCountText.text = formatScore(playerScore)
        challenge?.let { entry ->
            val baseScore = entry.enemyScore
            ui.playerScoreText.text = formatScore(startScore)
            ui.enemyScoreText.text = formatScore(baseScore)
            // An empty levels list leaves levelId as an empty string instead of uninitialised.
            levelId = entry.levels.firstOrNull().orEmpty()
            ImageLoader.load(ui.playerImage, levelId)
            ImageLoader.load(ui.enemyImage, entry.enemy)
        }
    }

    companion object {
        const val COUNTDOWN_SECONDS = 3

        // Counts both scores down to their targets in steps of about a fortieth of each gap.
        @JvmStatic
        suspend fun animateScoreCountdown(view: TapBattleView, from: Int, fixed: Int, baseScore: Int, youScore: Int) {
            // The step is the gap divided by 40 and rounded up, so any positive gap gives a step
            // of at least 1. For example, a gap of 100 gives 3.
            val leftBar = ceil((from - baseScore) / 40f).toInt()
            var rightBar = ceil((fixed - youScore) / 40f).toInt()
            // The steps are computed first, but the texts are left untouched when either gap is
            // zero or negative.
            if (from <= baseScore || fixed <= youScore) return
            delay(100)
            var leftValue = from
            var rightValue = fixed
            while (true) {
                leftValue -= leftBar
                rightValue -= rightBar
                // Clamping keeps the last step from overshooting the target.
                if (leftValue < baseScore) leftValue = baseScore
                if (rightValue < youScore) rightValue = youScore
                view.binding.playerScoreText.text = formatScore(leftValue)
                view.binding.enemyScoreText.text = formatScore(rightValue)
                // Stops as soon as either side reaches its target, so the other may stay above its
                // own. For example, gaps of 100 and 10 stop after 10 ticks with the left score
                // still 70 above its target.
                if (leftValue <= baseScore) return
                if (rightValue <= youScore) return
                delay(100)
            }
        }
        /**
         * Uses the default locale, so the digits follow the device's number format.
         */
        fun formatScore(value: Int): String = String.format(Locale.getDefault(), "%d", value)

        fun formatCountdown(seconds: Int): String = String.format(Locale.getDefault(), "%d", seconds)
    }
}
