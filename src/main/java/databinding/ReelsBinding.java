/*
 * Holds the reels screen's views, passed in already found: a Material toolbar, the ViewPager2 of
 * reels, a FrameLayout content area, a LinearLayout ad container and a NativeAdView. Every field
 * is final and getRoot returns the ConstraintLayout root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.veltelix.ads.NativeAdView;

/**
 * View binding of the reels layout: toolbar, the pager of reels and the ad row.
 */
public final class ReelsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final LinearLayout adContainer;
    @NonNull public final FrameLayout contentFrame;
    @NonNull public final NativeAdView nativeAdView;
    @NonNull public final MaterialToolbar toolbar;
    @NonNull public final ViewPager2 viewPager;

    /**
     * Only stores the references; it looks nothing up and checks nothing, so each argument must
     * come from the same inflated reels layout.
     */
    public ReelsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout adContainer,
            @NonNull FrameLayout contentFrame,
            @NonNull NativeAdView nativeAdView,
            @NonNull MaterialToolbar toolbar,
            @NonNull ViewPager2 viewPager
    ) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.contentFrame = contentFrame;
        this.nativeAdView = nativeAdView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() { return rootView; }
}
