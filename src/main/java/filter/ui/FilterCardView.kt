/*
 * Plays a left-or-right matching round on a camera filter card. applyDataConfig hands an
 * ImageMatcher config to showMatcher, which loads its images, resets previewContainer to the
 * default image and makes taps on leftLine and rightLine call setState, which re-anchors
 * previewContainer to that side. start2 then drops one ImagePairView per pair in order. When each
 * pair's animation ends, it reads the chosen side, stacks that side's result image and appends a
 * digit to currentResult. At the end previewContainer slides onto resultImage and titleText
 * reports whether the digits equal finalResult. binding and matcher are lateinit and must be set
 * before start2 runs.
 */
package filter.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import matchbinding.ImageMatcherBinding
import app.anim.playAndAwait
import app.filter.FilterView
import app.util.loadImage
import app.util.makeGone
import app.util.makeInvisible
import app.util.makeVisible
import app.util.setOnClick
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig.ImageMatcher

class FilterCardView : FilterView {

    /**
     * Lateinit, so reading it before viewBinding is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ImageMatcherBinding

    /** The binding as the camera screen, which inflates the layout, hands it over. */
    var viewBinding: ImageMatcherBinding
        get() = binding
        set(value) {
            binding = value
        }

    /** The round's config; the camera sets an empty one until applyDataConfig brings the real one. */
    var config: ImageMatcher
        get() = matcher
        set(value) {
            matcher = value
        }

    /** The side chosen so far; the camera starts it at NEUTRAL, so a round may end without a tap. */
    var position: CardState?
        get() = state
        set(value) {
            state = value
        }

    var labelText = ""

    /**
     * Null until position is set or a side is tapped; start2 reads it with !!, so it must be
     * non-null by the time the first pair's animation ends.
     */
    private var state: CardState? = null
    /**
     * Set by the config setter or by showMatcher; start2 reads imagePairs and finalResult from it.
     */
    private lateinit var matcher: ImageMatcher
    /**
     * Gains one character for each pair that ended on a side, "1" for left and "2" for right;
     * picks of left, none, right give "12".
     */
    private var currentResult: String? = ""

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The superclass handles the config first; only an ImageMatcher config reaches showMatcher,
     * and any other type leaves the card as it was.
     */
    override suspend fun applyDataConfig(config: FilterConfig) {
        super.applyDataConfig(config)
        if (config is ImageMatcher) {
            showMatcher(config)
        }
    }

    /**
     * running is set before the coroutine starts, and all drawing and waiting happen inside
     * launchInViewScope.
     */
    override fun start2() {
        running = true
        launchInViewScope {
            binding.imageGroup.makeVisible()
            // Pairs are handled one at a time in list order; with an empty list the loop is
            // skipped, and the slide and comparison still run on whatever currentResult holds.
            matcher.imagePairs.forEach { pair ->
                val view = ImagePairView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.TOP
                    }
                    setCalculations(pair)
                }
                // Fall distance is previewContainer.bottom minus previewImage.top minus half of
                // previewContainer's height. For example, 900 - 100 - 400/2 = 600 px.
                val previewTop = binding.previewImage.top.toFloat()
                val halfContainerHeight = binding.previewContainer.height / 2
                val fallDistance = binding.previewContainer.bottom.toFloat() - previewTop - halfContainerHeight

                binding.frameContainer.addView(view)
                val animationSet = AnimatorSet()
                // Both scales run linearly alongside the fall, so the card grows from nothing, or
                // from a thin sliver vertically, to 1.6 times its size while it drops.
                val animationScaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1.6f)
                    .apply { interpolator = LinearInterpolator() }
                val animationScaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 1.6f)
                    .apply { interpolator = LinearInterpolator() }
                val animationTransY = ObjectAnimator.ofFloat(view, "translationY", fallDistance)
                    .apply { interpolator = LinearInterpolator() }
                animationSet.playTogether(animationScaleX, animationScaleY, animationTransY)
                animationSet.playAndAwait()
                // The card is hidden but stays a child of frameContainer.
                view.makeGone()
                // state is read only after playAndAwait returns, so the side showing when the fall
                // ends decides this pair.
                val currentState = state!!
                // NEUTRAL adds neither an image nor a digit.
                if (currentState == CardState.SHOWN_RIGHT || currentState == CardState.SHOWN_LEFT) {
                    // For example, SHOWN_LEFT picks resultLeft and appends "1"; SHOWN_RIGHT picks
                    // resultRight and appends "2".
                    val imageRes = if (currentState == CardState.SHOWN_LEFT) pair.resultLeft else pair.resultRight
                    currentResult += if (currentState == CardState.SHOWN_LEFT) "1" else "2"
                    with(binding.previewContainer) {
                        // Each result image stacks above the earlier ones inside previewContainer.
                        addView(ImageView(context).apply {
                            layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            loadImage(imageRes)
                        })
                    }
                }
            }
            // The falling-card group gives way to the result group before the final slide.
            binding.imageGroup.makeGone()
            binding.resultGroup.makeVisible()

            // The translation moves previewContainer's centre onto resultImage's centre. For example, a
            // centre at 0 + 200/2 = 100 and a target at 400 + 100/2 = 450 give translationX 350.
            val containerCentreX = binding.previewContainer.left + binding.previewContainer.width / 2f
            val containerCentreY = binding.previewContainer.top + binding.previewContainer.height / 2f
            val resultCentreX = binding.resultImage.left + binding.resultImage.width / 2f
            val resultCentreY = binding.resultImage.top + binding.resultImage.height / 2f
            val animationTransX = ObjectAnimator.ofFloat(
                binding.previewContainer,
                "translationX",
                resultCentreX - containerCentreX
            )
                .apply { interpolator = LinearInterpolator() }

            val animationTransY = ObjectAnimator.ofFloat(
                binding.previewContainer,
                "translationY",
                resultCentreY - containerCentreY
            )
                .apply { interpolator = LinearInterpolator() }
            // Both translations play together, so the container moves diagonally in a straight
            // line onto resultImage.
            val resultAnimationSet = AnimatorSet()
            resultAnimationSet.playTogether(animationTransX, animationTransY)
            resultAnimationSet.playAndAwait()
            // Once the slide ends, the result group and the container are hidden, leaving only
            // titleText visible.
            binding.resultGroup.makeInvisible()
            binding.previewContainer.makeInvisible()
            binding.titleText.makeVisible()

            // This is a plain string comparison; with finalResult "12", picks of left then right
            // match, while left alone gives "1" and shows no_match.
            if (currentResult == matcher.finalResult) {
                binding.titleText.apply {
                    text = context.getString(R.string.matched)
                    setTextColor(context.getColor(R.color.text_success))
                }
            } else {
                binding.titleText.apply {
                    text = context.getString(R.string.no_match)
                    setTextColor(context.getColor(R.color.text_error))
                }
            }
        }
    }

    /**
     * previewContainer is emptied down to the default image, so result images from an earlier round
     * do not carry over.
     */
    private suspend fun showMatcher(config: ImageMatcher) {
        // Assigned first so that start2 and the config getter see this round's config.
        matcher = config
        val images = listOf(config.target, config.default)
        // Passes the target and default images to loadImages before any view is filled.
        loadImages(images)

        with(binding) {
            // previewImage gets a fixed background, cameraImage the target, and resultImage the
            // enemy image that previewContainer slides onto at the end.
            previewImage.loadImage(R.drawable.image_matcher_background)
            cameraImage.loadImage(config.target)
            resultImage.loadImage(config.enemy)

            previewContainer.apply {
                val defImage = ImageView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    loadImage(config.default)
                }
                removeAllViews()
                addView(defImage)
            }


            // A leftLine tap picks left; a rightLine tap picks right.
            leftLine.setOnClick {
                setState(CardState.SHOWN_LEFT)
            }
            rightLine.setOnClick {
                setState(CardState.SHOWN_RIGHT)
            }
        }
    }

    private fun setState(newState: CardState) {
        // A repeated tap on the side already chosen returns here without touching the layout.
        if (state == newState) return
        state = newState

        // Each state re-anchors previewContainer's start and end constraints. Assigning layoutParams
        // back applies the change.
        when (newState) {
            // The container is constrained between the parent's start and leftLine.
            CardState.SHOWN_LEFT -> {
                (binding.previewContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                    endToEnd = binding.leftLine.id
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                }.let { binding.previewContainer.layoutParams = it }
            }
            // The container is constrained between rightLine and the parent's end.
            CardState.SHOWN_RIGHT -> {
                (binding.previewContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                    startToStart = binding.rightLine.id
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }.let { binding.previewContainer.layoutParams = it }
            }
            // Constraining both edges to the parent centres the container across the full width.
            CardState.NEUTRAL -> {
                (binding.previewContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                }.let { binding.previewContainer.layoutParams = it }
            }
        }
    }
}
