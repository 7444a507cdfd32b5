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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.veltelix.pirates.team.dress.filter.R

/**
 * The rating sheet of the settings screen. Four or five stars open the app's store page; fewer
 * open a feedback mail to the "email" argument, its subject naming the "appName" argument.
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
        val ratingBar = RatingBar(context).apply {
            numStars = 5
            stepSize = 1f
        }
        val submit = MaterialButton(context).apply {
            setText(R.string.rate_app_submit)
            setOnClickListener { submit(ratingBar.rating.toInt()) }
        }
        binding = Binding(submit)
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

    private fun submit(stars: Int) {
        if (stars == 0) return
        val context = requireContext()
        if (stars >= 4) {
            val packageName = context.packageName
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                // No store app: the store's web page instead.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
        } else {
            val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + arguments?.getString("email").orEmpty()))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.rate_app_feedback_subject, arguments?.getString("appName").orEmpty()))
            try {
                startActivity(mail)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        dismiss()
    }
}
