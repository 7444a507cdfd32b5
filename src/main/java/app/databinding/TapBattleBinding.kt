package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/**
 * Views of the tap battle layout. The screen that inflates the layout looks them up and fills
 * this holder before handing it to TapBattleView.
 */
class TapBattleBinding : ViewBinding {
    /** The whole layout; a tap anywhere on it counts for the player. */
    lateinit var tapArea: View
    lateinit var tapCountText: TextView
    lateinit var playerScoreText: TextView
    lateinit var enemyScoreText: TextView
    lateinit var playerImage: ImageView
    lateinit var enemyImage: ImageView
    /** Covers the battle while the start countdown runs. */
    lateinit var countdownLayout: View
    /** A StrokedTextView in the layout. */
    lateinit var countdownText: TextView
    lateinit var battleAnimation: LottieAnimationView
    lateinit var resultText: TextView
    lateinit var resultGroup: Group

    override fun getRoot(): View = tapArea
}
