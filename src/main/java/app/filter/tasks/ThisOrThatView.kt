/*
 * Shows two images from a ThisOrThat config side by side and lets head tilt pick one.
 * applyDataConfig fills imagePaths and loads the first two paths. onCameraEvent turns each camera
 * frame into a roll angle and posts an EventDispatchTask to the UI thread. animateChoice plays the
 * pick animation, and imageCycleCoroutine reads and advances index, state and introShown to load
 * further paths.
 */
package app.filter.tasks

import android.content.Context
import android.media.Image
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.filter.FilterView
import app.tasks.ActionRunnable
import app.util.ImageLoader
import app.util.makeGone
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig
import com.veltelix.pirates.team.dress.filter.data.model.filter.QuestionState
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.otaliastudios.cameraview.frame.Frame
import java.util.concurrent.ExecutionException
import ui.binding.ThisOrThatBinding

class ThisOrThatView(context: Context) : FilterView(context, null, 0) {
    internal val binding: ThisOrThatBinding
    internal val imagePaths = ArrayList<String>()
    private val maxItems = 20
    @JvmField internal var state: QuestionState = QuestionState.UNSELECT
    /** Head roll in degrees past which a tilt picks a card, as in the quiz battle. */
    @JvmField val threshold = 20f
    /**
     * Next path for imageCycleCoroutine to load: applyDataConfig shows paths 0 and 1, so with five
     * paths the coroutine loads 2, 3 and 4, and then at 5 it shows the result card instead.
     */
    internal var index = 2
    /**
     * Set once by imageCycleCoroutine, so the result card is filled and shown only the first time
     * the paths run out.
     */
    internal var introShown = false

    init {
        // Inflated without attaching, so the root can be added here and cast to ConstraintLayout
        // for the binding.
        val view = layoutInflater.inflate(R.layout.view_this_or_that, this, false)
        addView(view)

        // Looks up a required child view; a missing one fails with its resource name.
        fun <T : View> requireView(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return androidx.viewbinding.ViewBindings.findChildViewById(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        }

        val firstCard = requireView<MaterialCardView>(R.id.item)
        val secondCard = requireView<MaterialCardView>(R.id.card3)
        val thirdCard = requireView<MaterialCardView>(R.id.activity)
        val group = requireView<Group>(R.id.items)

        val firstImage = requireView<ImageView>(R.id.placementId)
        val secondImage = requireView<ImageView>(R.id.container)
        val thirdImage = requireView<ImageView>(R.id.adUnitId)
        // Checked only for presence; it is not passed to the binding.
        requireView<MaterialTextView>(R.id.retryHandler)
        binding = ThisOrThatBinding(view as ConstraintLayout, firstCard, secondCard, thirdCard, group, firstImage, secondImage, thirdImage)

        secondCard.makeGone()
        // Lets cards that animateChoice scales to 1.4 and rotates draw outside this view's bounds.
        clipChildren = false
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun onCameraEvent(frame: Frame) {
        // Frames that arrive while not running are dropped before any face detection.
        if (!running) return
        val image: Image = frame.getData()
        val roll = faceDetector.detectRollAngle(image, frame.rotationToUser)
        Log.d("TAG::", "onFrameProcessed: $roll")
        post(EventDispatchTask(this, roll))
    }

    override suspend fun applyDataConfig(config: FilterConfig) {
        super.applyDataConfig(config)
        // Throws ClassCastException for any other config type; the clear keeps a second call from
        // appending to earlier paths.
        val paths = (config as FilterConfig.ThisOrThat).paths
        imagePaths.clear()
        imagePaths.addAll(paths)
        loadImages(imagePaths)
        if (hasImages()) {
            val path1 = imagePaths.getOrNull(0).orEmpty()
            val path2 = imagePaths.getOrNull(1).orEmpty()
            with(binding) {
                if (path1.isNotEmpty()) ImageLoader.load(placementId, path1)
                if (path2.isNotEmpty()) ImageLoader.load(container, path2)
            }
        }
    }

    // Tilts and enlarges the chosen card while the other one slides away.
    fun animateChoice(left: Boolean) {
        val chosenCard: View = if (left) binding.cardLeft else binding.cardRight
        val otherCard: View = if (left) binding.cardRight else binding.cardLeft
        // Picking left pushes the other card 100 pixels right, and picking right pushes it 100
        // pixels left.
        val offset = if (left) 100.0f else -100.0f
        chosenCard.animate().scaleX(1.4f).scaleY(1.4f).rotationBy(if (left) -20.0f else 20.0f).setDuration(500L)
            .withEndAction(TaskRunnable(left, chosenCard, this, 0)).start()
        otherCard.animate().translationXBy(offset).setDuration(500L).withEndAction(ActionRunnable(otherCard, 3)).start()
    }

    /**
     * False until a data config is set and at least one path is stored.
     */
    fun hasImages(): Boolean = dataConfig != null && imagePaths.isNotEmpty()

    companion object {
        const val initialIndex = 0
    }
}
