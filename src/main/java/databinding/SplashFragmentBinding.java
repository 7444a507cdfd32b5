/*
 * Bundles the splash layout's views: an outer ConstraintLayout root, an inner ConstraintLayout for
 * the content, background and icon images, and the LinearLayout that holds the ad. The references
 * are stored as given and never replaced.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the splash layout: the views SplashFragment keeps.
 */
public final class SplashFragmentBinding implements ViewBinding {
    /**
     * What getRoot returns; distinct from contentLayout, which is the view the insets go to.
     */
    @NonNull public final ConstraintLayout rootView;
    /** Content that receives the window insets */
    @NonNull public final ConstraintLayout contentLayout;
    /** Full-screen background */
    @NonNull public final ImageView backgroundImage;
    /** App icon */
    @NonNull public final ImageView iconImage;
    /** Holds the splash ad */
    @NonNull public final LinearLayout adContainer;

    /**
     * Stores the five references without lookup or checks, so the caller must pass views of one
     * splash tree.
     */
    public SplashFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView backgroundImage,
            @NonNull ImageView iconImage,
            @NonNull LinearLayout adContainer
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.backgroundImage = backgroundImage;
        this.iconImage = iconImage;
        this.adContainer = adContainer;
    }

    @NonNull
    @Override
    public View getRoot() { return rootView; }
}
