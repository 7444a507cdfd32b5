/*
 * Collects feedback text: a field and a send button that is enabled, and tinted, only while the
 * text is not blank. When the view is bound, the field takes focus, and the soft keyboard is
 * requested 100 ms later. Clicks on send go to ClickHandler kind 10. A screen_view event is logged
 * on each resume.
 */
package com.veltelix.pirates.team.dress.filter.ui.fragments.setting

import analytics.AnalyticsModule
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.viewbinding.ViewBinding
import app.base.LifecycleHost
import app.filter.tasks.ClickHandler
import com.veltelix.pirates.team.dress.filter.R
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import databinding.FeedbackBinding
import app.util.eventParamsOf
import app.util.setNavigationClickListener
import app.ui.setTextColorRes

class FeedbackFragment : LifecycleHost<FeedbackBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558569, parent, false)
        // missingId follows the lookup in progress; the toolbar is only checked for presence and
        // is not stored in the binding.
        var missingId = 2131361957
        run {
            val sendButton = ViewBindings.findChildViewById(view, missingId) as MaterialButton? ?: return@run
            missingId = 2131362116
            val feedbackEditText = ViewBindings.findChildViewById(view, missingId) as EditText? ?: return@run
            missingId = 2131363049
            ViewBindings.findChildViewById(view, missingId) as MaterialToolbar? ?: return@run
            return FeedbackBinding(view as ConstraintLayout, sendButton, feedbackEditText)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupListeners() {
        setNavigationClickListener(null)
        binding.feedbackEditText.doAfterTextChanged {
            // Blank means empty or whitespace only, so typing "  " keeps send disabled.
            updateSendButton(!it.isNullOrBlank())
        }

        binding.sendButton.setOnClickListener(ClickHandler(this, 10))
    }

    override fun bindData() {
        // Send starts disabled because the field starts empty.
        updateSendButton(false)

        binding.feedbackEditText.apply {
            requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard request is posted 100 ms after requestFocus instead of being made at
            // once.
            postDelayed({
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }, 100L)
        }
    }

    /**
     * Keeps enabled state and look in step: enabled uses the purple tint with the given text
     * color, and disabled uses the border tint with color_text.
     */
    fun updateSendButton(isEnableSend: Boolean) {
        binding.sendButton.isEnabled = isEnableSend
        if (isEnableSend) {
            with(binding.sendButton) {
                backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_purple_btn))
            }
            binding.sendButton.setTextColorRes(2131100645)
        } else {
            with(binding.sendButton) {
                backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_border))
            }
            binding.sendButton.setTextColorRes(R.color.color_text)
        }
    }

    override fun onResume() {
        super.onResume()

        // A new AnalyticsModule is built on each resume, and it logs screen_view with this
        // fragment's name as both screen name and class.
        AnalyticsModule(requireContext()).eventTracker().logger().logEvent(
            eventParamsOf(
                "screen_name" to "FeedbackFragment",
                "screen_class" to "FeedbackFragment"
            ),
            "screen_view"
        )
    }
}
