package app.filter.tasks

import app.util.ImageLoader
import app.util.makeGone
import app.util.makeVisible
import com.veltelix.pirates.team.dress.filter.data.model.filter.QuestionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The 100 ms delay comes before any check, so every call suspends briefly even when there is
 * nothing left to show.
 */
internal suspend fun ThisOrThatView.imageCycleCoroutine(leftCard: Boolean) {
    delay(100L)
    // While paths remain, the next one replaces one of the two images.
    if (hasImages() && index < imagePaths.size) {
        // getOrNull keeps an out-of-range index from throwing. An empty path skips the load, but
        // index still advances past it.
        val path = imagePaths.getOrNull(index).orEmpty()
        if (path.isNotEmpty()) {
            with(binding) {
                // Choosing left keeps placementId and replaces container. Choosing right does the
                // opposite.
                if (leftCard) ImageLoader.load(container, path) else ImageLoader.load(placementId, path)
            }
        }
        index++
        state = QuestionState.UNSELECT
        return
    }
    // Out of paths: show the remaining image in the result card once.
    if (!introShown) {
        // Set before the view work, so the result card is filled only once however many choices
        // follow.
        introShown = true
        with(binding) {
            retryHandler.makeGone()
            // Takes the image of the kept card, so the final pick is shown.
            val newDrawable = (if (leftCard) placementId else container).drawable
            if (newDrawable != null) item.setImageDrawable(newDrawable)
            items.makeVisible()
        }
    }
    state = QuestionState.UNSELECT
}

/** Runs [imageCycleCoroutine] as a coroutine body, for DispatchTask, which launches it from Java. */
class ImageCycleCoroutine(private val view: ThisOrThatView, private val leftCard: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = view.imageCycleCoroutine(leftCard)
}
