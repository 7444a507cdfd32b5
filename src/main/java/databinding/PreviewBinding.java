package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.veltelix.ads.NativeAdView;
import com.veltelix.pirates.team.dress.filter.R;
import com.veltelix.pirates.team.dress.filter.ui.widget.ControlButtonView;

/**
 * View binding of the preview layout: player, play button, the other videos and the ad row.
 */
public final class PreviewBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /** Plays or pauses the video */
    @NonNull public final MaterialButton actionButton;
    /** Back to the first of the other videos */
    @NonNull public final ViewBinding backToTop;
    /** Shows the play state over the video */
    @NonNull public final ControlButtonView controlButton;
    /** Holds the banner or native ad */
    @NonNull public final LinearLayout controlsRow;
    @NonNull public final NativeAdView nativeAd;
    @NonNull public final FrameLayout playerFrame;
    @NonNull public final PlayerView playerView;
    /** The other filters' videos */
    @NonNull public final RecyclerView playlist;

    private PreviewBinding(@NonNull ConstraintLayout rootView, @NonNull View backToTop) {
        this.rootView = rootView;
        this.actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
        this.backToTop = () -> backToTop;
        this.controlButton = ViewBindings.findChildViewById(rootView, R.id.control_button);
        this.controlsRow = ViewBindings.findChildViewById(rootView, R.id.controls_row);
        this.nativeAd = ViewBindings.findChildViewById(rootView, R.id.native_ad);
        this.playerFrame = ViewBindings.findChildViewById(rootView, R.id.player_frame);
        this.playerView = ViewBindings.findChildViewById(rootView, R.id.player_view);
        this.playlist = ViewBindings.findChildViewById(rootView, R.id.playlist);
    }

    @NonNull
    @Override
    public View getRoot() { return rootView; }

    @NonNull
    public static PreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.preview, parent, false);
        if (attachToParent) parent.addView(root);
        return new PreviewBinding((ConstraintLayout) root, root.findViewById(R.id.back_to_top));
    }
}
