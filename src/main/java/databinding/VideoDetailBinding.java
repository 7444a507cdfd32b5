/*
 * Holds the saved-video detail screen's views, all passed in already found. These are a Media3
 * PlayerView, a ControlButtonView, a back button, an icon image, a card, a toolbar, a progress bar
 * and a plain black view. Every field is final, so a binding stays tied to one inflated tree, and
 * getRoot returns its ConstraintLayout root.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.media3.ui.PlayerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.veltelix.pirates.team.dress.filter.ui.widget.ControlButtonView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the saved-video detail layout: player, its controls and loading cover.
 */
public final class VideoDetailBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView iconButton;
    @NonNull public final ControlButtonView controlButton;
    @NonNull public final MaterialButton btnBack;
    @NonNull public final MaterialCardView cardPlayer;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final MaterialToolbar toolbar;
    /**
     * The Media3 view that renders the player's video; the binding attaches no player to it.
     */
    @NonNull public final PlayerView exo;
    /**
     * Typed as a plain View, so any view class in the layout fits here.
     */
    @NonNull public final View viewBlack;

    /**
     * Only stores the nine references; nothing is looked up or checked, so callers must pass views
     * from the same detail layout.
     */
    public VideoDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconButton,
            @NonNull ControlButtonView controlButton,
            @NonNull MaterialButton btnBack,
            @NonNull MaterialCardView cardPlayer,
            @NonNull ProgressBar progressBar,
            @NonNull MaterialToolbar toolbar,
            @NonNull PlayerView exo,
            @NonNull View viewBlack
    ) {
        this.rootView = rootView;
        this.iconButton = iconButton;
        this.controlButton = controlButton;
        this.btnBack = btnBack;
        this.cardPlayer = cardPlayer;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.exo = exo;
        this.viewBlack = viewBlack;
    }

    @NonNull
    @Override
    public View getRoot() { return rootView; }
}
