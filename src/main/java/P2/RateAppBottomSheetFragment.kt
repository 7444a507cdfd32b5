package P2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import app.filter.tasks.ClickHandler2
import app.util.sendFeedbackEmail
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.veltelix.pirates.team.dress.filter.R

/**
 * The rating sheet of the settings screen. A rating enables and labels Submit (ClickHandler2 kind
 * 8: the store at five stars, feedback below); Submit does what its label says, the store page or a
 * feedback mail to the "email" argument about the "appName" argument.
 */
class RateAppBottomSheetFragment : BottomSheetDialogFragment() {
    /** The sheet's submit button, which ClickHandler2 kind 8 enables and relabels. */
    class Binding(val actionButton: MaterialButton)

    var binding: Binding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (24 * resources.displayMetrics.density).toInt()
        val title = TextView(context).apply {
            text = getString(R.string.rate_app_title, arguments?.getString("appName").orEmpty())
            gravity = Gravity.CENTER
            textSize = 18f
        }
        val submit = MaterialButton(context).apply {
            id = R.id.action_button
            setText(R.string.rate_app_submit)
            // Enabled by the first rating.
            isEnabled = false
            setOnClickListener { submit(text.toString()) }
        }
        binding = Binding(submit)
        val ratingBar = RatingBar(context).apply {
            numStars = 5
            stepSize = 1f
            setOnRatingBarChangeListener { _, rating, _ -> ClickHandler2(this@RateAppBottomSheetFragment, 8).invoke(rating.toInt()) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(title)
            addView(ratingBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(submit)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun submit(label: String) {
        val context = requireContext()
        if (label == getString(R.string.rate_on_store)) {
            val packageName = context.packageName
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                // No store app: the store's web page instead.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
        } else {
            sendFeedbackEmail(context, arguments?.getString("appName"), arguments?.getString("email"), null)
        }
        dismiss()
    }
}
