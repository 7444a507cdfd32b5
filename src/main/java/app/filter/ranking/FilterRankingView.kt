/*
 * Runs a ranking game over the camera preview. A configured quiz list fills the RecyclerView
 * slots, and a floating image follows the detected face. start2 cycles random quiz images on that
 * image for about three seconds, then highlights one pending quiz. A slot click through
 * applyRankedQuiz puts that image in the slot and calls start2 again. busy, highlightedQuiz and
 * pendingQuizzes are shared between those two paths, so applyDataConfig has to fill them first.
 * Once every slot is ranked, onRankingDone receives the final list.
 */
package app.filter.ranking

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.SoundEffectConstants
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.filter.FilterView
import app.filter.tasks.ClickHandler2
import app.mixed.FilterRankingBinding
import app.util.setIcon
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig
import com.veltelix.pirates.team.dress.filter.data.model.filter.Quiz
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.frame.Frame
import kotlinx.coroutines.delay

class FilterRankingView(context: Context) : FilterView(context, null, 0) {

    /**
     * The full configured list; the shuffle loop and the initial slot list read from it, and
     * placing quizzes never removes anything from it.
     */
    private var rankings = listOf<Quiz>()
    /**
     * Quizzes not yet placed in a slot; it is a separate list so removals leave rankings intact.
     */
    private val pendingQuizzes = ArrayList<Quiz>()
    private val binding: FilterRankingBinding
    /**
     * True while the shuffle runs; it blocks slot clicks and a second shuffle.
     */
    private var busy = false
    /**
     * Null until the first shuffle ends, so clicks before then are ignored.
     */
    private var highlightedQuiz: Quiz? = null
    private val rankingAdapter = lazy {
        RankingAdapter(clickListener = ClickHandler2(this, 2))
    }

    /** Told the slots in their ranked order once every slot is ranked; set by the host. */
    var onRankingDone: ((List<Quiz>) -> Unit)? = null

    init {
        val view = layoutInflater.inflate(2131558561, this, false)
        addView(view)
        val ivItemRandom = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362364) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362364))
        val rcvRanking = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362907) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362907))
        binding = FilterRankingBinding(view as FrameLayout, ivItemRandom, rcvRanking)
        binding.rcvRanking.apply {
            adapter = getRankingAdapter()
            // With no item animator, slot updates from submitList are redrawn without change
            // animations.
            itemAnimator = null
        }
    }

    private fun getRankingAdapter() = rankingAdapter.value

    /**
     * For each frame with a detection, the image is sized, moved and rotated onto the face
     * rectangle; frames without a face leave it where it was, and exceptions only drop that frame.
     */
    override fun onCameraEvent(frameData: Frame) {
        try {
            faceDetector.detectFace(frameData, this, cameraView?.facing == Facing.FRONT)
                ?.let { (rect, angle) ->
                    launchInViewScope {
                        binding.ivItemRandom.apply {
                            val params = layoutParams
                            // The size is truncated to whole pixels: a width of 120.7 becomes 120.
                            params.width = rect.width().toInt()
                            params.height = rect.height().toInt()
                            // Assigning layoutParams again requests a new layout, so the new size
                            // takes effect.
                            layoutParams = params
                            translationX = rect.left
                            translationY = rect.top
                            rotation = angle
                        }
                    }
                }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override suspend fun applyDataConfig(filterConfig: FilterConfig) {
        super.applyDataConfig(filterConfig)
        (filterConfig as? FilterConfig.Ranking)?.let {
            this.rankings = it.rankings
            // Clearing first means that applying a config again resets the pending set instead of
            // adding duplicates.
            this.pendingQuizzes.clear()
            this.pendingQuizzes.addAll(rankings)
            loadImages(rankings.map { it.imageUrl })
            // With an empty list, neither the icon nor the slot list is set.
            rankings.firstOrNull()?.let { quiz ->
                binding.ivItemRandom.setIcon(quiz.imageUrl)
                getRankingAdapter().submitList(rankings)
            }
        }
    }

    override fun start2() {
        running = true
        if (busy) return
        launchInViewScope {
            busy = true
            // A 3000 ms window with a 100 ms delay gives about 30 image swaps.
            val deadline = System.currentTimeMillis() + 3000
            while (System.currentTimeMillis() < deadline && rankings.isNotEmpty()) {
                rankings.randomOrNull().let { randomDummyQuiz ->
                    binding.ivItemRandom.setIcon(randomDummyQuiz?.imageUrl.orEmpty())
                }
                delay(100)
            }
            // With nothing pending, the coroutine ends here and busy stays true, so
            // applyRankedQuiz ignores every later click.
            if (pendingQuizzes.isEmpty()) return@launchInViewScope
            val randomQuiz = pendingQuizzes.randomOrNull()
            highlightedQuiz = randomQuiz
            binding.ivItemRandom.setIcon(randomQuiz?.imageUrl ?: "")
            busy = false
        }
    }

    /** A click sound and a haptic tap when the ranking is complete. */
    private fun playSoundAndVibrate() {
        playSoundEffect(SoundEffectConstants.CLICK)
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    private fun sendResultBack(quizzes: List<Quiz>) {
        onRankingDone?.invoke(quizzes)
    }

    companion object {
        /**
         * The slot click (ClickHandler2 kind 2): the highlighted quiz takes the clicked slot, and
         * start2 draws the next pending one (with none left, it ends the ranking).
         * Clicks are ignored while shuffling, on slots already ranked, or before any quiz is
         * highlighted.
         */
        @JvmStatic
        fun applyRankedQuiz(view: FilterRankingView, quiz: Quiz) {
            if (view.busy) return
            if (quiz.enabledRank) return

            val highlighted = view.highlightedQuiz ?: return

            // Removed before start2 runs, so the next draw cannot pick the quiz just placed; after
            // the last placement, start2 finds the list empty.
            view.pendingQuizzes.remove(highlighted)
            view.start2()

            // The slot is matched by id and gets the highlighted image plus the ranked flag;
            // building a new list lets ListAdapter's diff see the change.
            val updatedQuizzes = view.getRankingAdapter().currentList.map { localQuiz ->
                if (localQuiz.id == quiz.id) {
                    localQuiz.copy(
                        imageUrl = highlighted.imageUrl,
                        enabledRank = true
                    )
                } else {
                    localQuiz
                }
            }

            // The callback runs after the list is committed, so currentList already includes this
            // placement.
            view.getRankingAdapter().submitList(updatedQuizzes) {
                val currentQuizzes = view.getRankingAdapter().currentList
                if (currentQuizzes.all { it.enabledRank }) {
                    view.launchInViewScope {
                        // The 500 ms pause lets the last slot show its image before the result is
                        // sent.
                        delay(500)
                        view.playSoundAndVibrate()
                        view.sendResultBack(currentQuizzes)
                    }
                }
            }
        }
    }
}
