package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * An onboarding page of type "advertisement": the native ad layout passed under
 * "BUNDLE_NATIVE_RES " (the key has a trailing space, as the pager writes it); a page without
 * one stays empty.
 */
class AdOnboardingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutRes = arguments?.getInt("BUNDLE_NATIVE_RES ") ?: 0
        return if (layoutRes != 0) inflater.inflate(layoutRes, container, false) else FrameLayout(inflater.context)
    }
}
