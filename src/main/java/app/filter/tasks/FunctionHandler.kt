/*
 * Callbacks that take one argument and pick their behaviour by action code, with target and extra
 * holding whatever state each branch needs. A typed key is appended to the keyboard panel, and
 * each key also stacks a random image from the next costume category. A consent form error is
 * forwarded only while a shared flag is still set. A change of onboarding page sets which
 * controls, native ads and next-ad frame are shown. A filter position is passed to the camera
 * fragment only when it differs from the last one. ThunkHandler's backspace undoes the keyboard
 * steps by removing the newest image and character.
 */
package app.filter.tasks

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.ads2.AdFlowHandler
import app.onboarding.OnboardingClickHandler
import app.util.FragmentHelper
import app.util.ImageLoader
import app.util.loadNativeAd
import app.util.makeGone
import app.util.makeVisible
import com.veltelix.ads.ads.utility.OnOnboardingItemChange
import com.veltelix.pirates.team.dress.filter.ui.fragments.camera.CameraFragment
import com.veltelix.pirates.team.dress.filter.ui.widget.CustomKeyboardView
import com.google.android.ump.FormError
import org.greenrobot.eventbus.EventBus
import com.language_onboard.data.model.OnboardingItem
import com.language_onboard.ui.fragment.onboarding.CommonOnBoardingModuleFragment
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * The meaning of extra depends on the action: a keyboard view, a consent handler, an optional
 * layout resource, or a camera fragment.
 */
class FunctionHandler(val action: Int, val target: Any, val extra: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                val key = p1 as String
                val panel = target as KeyboardPanel
                val tvKeyboard = panel.binding.tvKeyboard
                tvKeyboard.text = "${tvKeyboard.text}$key"
                val keyboard = panel.keyboard
                if (keyboard != null) {
                    // The category order is fixed: shirts, dresses, faces, shoes. imageCount picks
                    // the next category, so with imageCount 2 a random face is added. After four
                    // images, keys only add text.
                    val categories = listOf(keyboard.shirts, keyboard.dresses, keyboard.faces, keyboard.shoes)
                    if (panel.imageCount < categories.size) {
                        val imageUrl = categories[panel.imageCount].random()
                        val imageView = ImageView((extra as CustomKeyboardView).context)
                        imageView.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                        ImageLoader.load(imageView, imageUrl)
                        // Images are stacked in layoutDefault in order. The backspace removes the
                        // last child and decrements imageCount, so the count and the children stay
                        // in step.
                        panel.binding.layoutDefault.addView(imageView)
                        panel.imageCount++
                    }
                }
            }
            1 -> {
                val error = p1 as FormError
                val pending = target as AtomicBoolean
                val consentManager = extra as AdFlowHandler
                // getAndSet(false) forwards the error at most once for this flag, even if the
                // callback fires again or from several threads.
                if (pending.getAndSet(false)) {
                    consentManager.onConsentFormError(error)
                }
            }
            2 -> {
                val position = p1 as Int
                val fragment = target as CommonOnBoardingModuleFragment
                // The position indexes onboardingItems, and the page type is posted on the event
                // bus before any controls change.
                val item = fragment.onboardingItems()[position] as OnboardingItem
                EventBus.getDefault().post(OnOnboardingItemChange(item.type))
                val type = item.type
                val handler = fragment.handler
                if (type == "advertisement") {
                    // Full-screen native ad page: hide the regular page controls
                    handler.removeCallbacksAndMessages(null)
                    fragment.binding!!.btnNext.makeGone()
                    fragment.binding!!.frameNativeAd.makeGone()
                    fragment.binding!!.dotsIndicator.makeGone()
                    fragment.updateStartButton(false)
                    val btnCloseAd = fragment.binding!!.btnCloseAd
                    btnCloseAd.makeVisible()
                    btnCloseAd.setOnClickListener(OnboardingClickHandler(fragment, 1))
                    fragment.viewModel.currentPage.update(item.type)
                    FragmentHelper.logFragmentEvent(fragment, "show_full_native_onboarding_md", null)
                } else if (position == fragment.onboardingItems().size - 1) {
                    fragment.binding!!.frameNativeAd.makeVisible()
                    fragment.binding!!.dotsIndicator.makeVisible()
                    fragment.binding!!.btnNext.makeVisible()
                    fragment.binding!!.btnCloseAd.makeGone()
                    fragment.updateStartButton(true)
                    handler.removeCallbacksAndMessages(null)
                    fragment.requireActivity().loadNativeAd(
                        fragment,
                        handler,
                        fragment.binding!!.frameNativeAd,
                        "native_onboard3",
                        item.nativeAdsLayoutRes
                    )
                    fragment.viewModel.currentPage.update(item.type)
                    FragmentHelper.logFragmentEvent(fragment, "show_onboarding_3_md", null)
                } else {
                    fragment.binding!!.frameNativeAd.makeVisible()
                    // Pages 0 and 1 each load their own native ad placement, and page 0 takes its
                    // layout from extra instead of the item. Any other middle page leaves the
                    // frame's current content in place.
                    if (position == 0) {
                        handler.removeCallbacksAndMessages(null)
                        fragment.requireActivity().loadNativeAd(
                            fragment,
                            handler,
                            fragment.binding!!.frameNativeAd,
                            "native_onboard1",
                            extra as Int?
                        )
                        FragmentHelper.logFragmentEvent(fragment, "show_onboarding_1_md", null)
                    } else if (position == 1) {
                        handler.removeCallbacksAndMessages(null)
                        fragment.requireActivity().loadNativeAd(
                            fragment,
                            handler,
                            fragment.binding!!.frameNativeAd,
                            "native_onboard2",
                            item.nativeAdsLayoutRes
                        )
                        FragmentHelper.logFragmentEvent(fragment, "show_onboarding_2_md", null)
                    }
                    fragment.binding!!.dotsIndicator.makeVisible()
                    fragment.binding!!.btnNext.makeVisible()
                    fragment.binding!!.btnCloseAd.makeGone()
                    fragment.updateStartButton(false)
                    fragment.viewModel.currentPage.update(item.type)
                }
                // Prepare the next-ad frame when the following page is a full-screen ad
                val nextPosition = position + 1
                // For example, with four items where item 2 is an advertisement, position 1 shows
                // frameNextAd. Position 3 has no next page, so the frame is hidden.
                if (nextPosition < fragment.onboardingItems().size) {
                    val nextItem = fragment.onboardingItems().getOrNull(nextPosition) as OnboardingItem?
                    if (nextItem != null && nextItem.type == "advertisement") {
                        fragment.binding!!.frameNextAd.makeVisible()
                    } else {
                        fragment.binding!!.frameNextAd.makeGone()
                    }
                } else {
                    fragment.binding!!.frameNextAd.makeGone()
                }
            }
            else -> {
                val position = p1 as Int
                val lastPosition = target as Ref.IntRef
                // The IntRef is shared across calls, so a repeated position is ignored and the
                // fragment hears only real changes.
                if (lastPosition.element != position) {
                    lastPosition.element = position
                    (extra as CameraFragment).onFilterPositionChanged(position)
                }
            }
        }
    }
}
