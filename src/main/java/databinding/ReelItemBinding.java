/*
 * Holds one reel page's views, all passed in already found: a Media3 PlayerView, a
 * ControlButtonView, a Material action button, a progress bar, four text views and a plain overlay
 * view. Each field is final, so a binding stays tied to the one view tree it was built with;
 * getRoot returns its ConstraintLayout root.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.veltelix.pirates.team.dress.filter.ui.widget.ControlButtonView;

/**
 * View binding of one reel page: the video, its texts and its buttons.
 */
public final class ReelItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ControlButtonView controlButton;
    @NonNull public final MaterialButton actionButton;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final MaterialTextView captionText;
    @NonNull public final MaterialTextView creditText;
    @NonNull public final MaterialTextView hashtagText;
    @NonNull public final MaterialTextView heartText;
    /**
     * The Media3 view that renders a player's video; the binding only keeps the reference and
     * attaches no player.
     */
    @NonNull public final PlayerView playerView;
    /**
     * Typed as a plain View, so any view class in the layout can fill this slot.
     */
    @NonNull public final View viewOverlay;

    /**
     * Only stores the references it is given and checks nothing, so callers must pass views from
     * one page's tree.
     */
    public ReelItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ControlButtonView controlButton,
            @NonNull MaterialButton actionButton,
            @NonNull ProgressBar progressBar,
            @NonNull MaterialTextView captionText,
            @NonNull MaterialTextView creditText,
            @NonNull MaterialTextView hashtagText,
            @NonNull MaterialTextView heartText,
            @NonNull PlayerView playerView,
            @NonNull View viewOverlay
    ) {
        this.rootView = rootView;
        this.controlButton = controlButton;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.captionText = captionText;
        this.creditText = creditText;
        this.hashtagText = hashtagText;
        this.heartText = heartText;
        this.playerView = playerView;
        this.viewOverlay = viewOverlay;
    }

    @NonNull
    @Override
    public View getRoot() { return rootView; }
}
