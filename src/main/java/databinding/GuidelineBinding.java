package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.textview.MaterialTextView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.veltelix.ads.NativeAdView;

/**
 * View binding of the guideline layout: pager, dots, next button and native ad.
 */
public final class GuidelineBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /** Advances the pages, finishes on the last */
    @NonNull public final MaterialTextView nextButton;
    /** Dots of the pages */
    @NonNull public final DotsIndicator indicator;
    /** Native ad under the pages */
    @NonNull public final NativeAdView nativeAdView;
    /** The guideline pages */
    @NonNull public final ViewPager2 pager;

    public GuidelineBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView nextButton,
            @NonNull DotsIndicator indicator,
            @NonNull NativeAdView nativeAdView,
            @NonNull ViewPager2 pager
    ) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.indicator = indicator;
        this.nativeAdView = nativeAdView;
        this.pager = pager;
    }

    @NonNull
    @Override
    public View getRoot() { return rootView; }
}
