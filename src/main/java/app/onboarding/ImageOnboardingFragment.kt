/*
 * Builds the page in code as a vertical, centred LinearLayout holding the item's image and, below
 * it, its title.
 */
package app.onboarding

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.language_onboard.data.model.OnboardingItem

/** An onboarding page of type "image": its picture over its title, from "ONBOARDING_ITEM". */
class ImageOnboardingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val page = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        // Without arguments, or without an item under that key, the page is returned empty rather
        // than failing.
        val item = arguments?.let { BundleCompat.getParcelable(it, "ONBOARDING_ITEM", OnboardingItem::class.java) } ?: return page
        page.addView(ImageView(context).apply { setImageResource(item.imageRes) })
        page.addView(TextView(context).apply {
            gravity = Gravity.CENTER
            // A titleRes of 0 is skipped, since setText(0) would throw
            // Resources.NotFoundException; the TextView stays blank.
            if (item.titleRes != 0) setText(item.titleRes)
        })
        return page
    }
}
