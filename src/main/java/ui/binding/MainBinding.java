/*
 * Holds the main screen's views as passed in: a CoordinatorLayout root, a header bar, two icons, a
 * StrokedTextView title, a fragment container, a footer bar, bottom navigation, a banner frame, a
 * content layout and a native ad view. The constructor only stores references, and getRoot returns
 * the CoordinatorLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.veltelix.ads.NativeAdView;
import com.veltelix.pirates.team.dress.filter.ui.widget.StrokedTextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final LinearLayout headerBar;
    public final ImageView iconOne;
    public final StrokedTextView titleText;
    public final ImageView iconTwo;

    public final FragmentContainerView fragmentContainer;
    public final LinearLayout footerBar;
    public final BottomNavigationView bottomNav;

    public final FrameLayout bannerFrame;
    public final ConstraintLayout contentLayout;
    public final NativeAdView nativeAd;

    /**
     * Parameters run in another order than the fields; iconOne and iconTwo are both ImageView and
     * headerBar and footerBar both LinearLayout, so a swapped pair still compiles but binds the
     * wrong view.
     */
    public MainBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout headerBar,
            @NonNull ConstraintLayout contentLayout,
            @NonNull BottomNavigationView bottomNav,
            @NonNull ImageView iconOne,
            @NonNull FrameLayout bannerFrame,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull ImageView iconTwo,
            @NonNull LinearLayout footerBar,
            @NonNull NativeAdView nativeAd,
            @NonNull StrokedTextView titleText
    ) {
        // Each field is set from the parameter of the same name, whatever its position.
        this.rootView = rootView;
        this.headerBar = headerBar;
        this.iconOne = iconOne;
        this.titleText = titleText;
        this.iconTwo = iconTwo;
        this.fragmentContainer = fragmentContainer;
        this.footerBar = footerBar;
        this.bottomNav = bottomNav;
        this.bannerFrame = bannerFrame;
        this.contentLayout = contentLayout;
        this.nativeAd = nativeAd;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
