/*
 * Holds the share screen's views: a player card with its player, preview image and progress bar, a
 * control button, the share rows, a challenge button, a banner row and a native ad view. The
 * constructor stores the fourteen views in field order and looks nothing up, so whoever builds it
 * must pass each one in its place.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.media3.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.veltelix.ads.NativeAdView;
import com.veltelix.pirates.team.dress.filter.ui.widget.ControlButtonView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the share layout: the result player, the share targets and the ad slots.
 */
public final class ShareBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * layoutBanner and nativeAdView are separate fields, so banner and native ad can be shown or
     * hidden each on its own.
     */
    @NonNull public final LinearLayout layoutBanner;
    @NonNull public final MaterialButton btnAllChallenge;
    @NonNull public final ControlButtonView controlButton;
    @NonNull public final ImageView ivPreview;
    @NonNull public final LinearLayout layoutFacebook;
    @NonNull public final LinearLayout layoutInstagram;
    @NonNull public final LinearLayout layoutShareOther;
    @NonNull public final LinearLayout layoutExtra;
    @NonNull public final LinearLayout layoutTiktok;
    @NonNull public final MaterialCardView cardPlayer;
    @NonNull public final NativeAdView nativeAdView;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final PlayerView playerView;

    /**
     * Six parameters are LinearLayouts in a row (banner, Facebook, Instagram, other, extra,
     * TikTok); a swap among them compiles and would send a tap to the wrong share target, so
     * positional callers must keep this order.
     */
    public ShareBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout layoutBanner,
            @NonNull MaterialButton btnAllChallenge,
            @NonNull ControlButtonView controlButton,
            @NonNull ImageView ivPreview,
            @NonNull LinearLayout layoutFacebook,
            @NonNull LinearLayout layoutInstagram,
            @NonNull LinearLayout layoutShareOther,
            @NonNull LinearLayout layoutExtra,
            @NonNull LinearLayout layoutTiktok,
            @NonNull MaterialCardView cardPlayer,
            @NonNull NativeAdView nativeAdView,
            @NonNull ProgressBar progressBar,
            @NonNull PlayerView playerView
    ) {
        // @NonNull is only an annotation; nothing here checks the arguments, so a null passed in
        // stays in its field.
        this.rootView = rootView;
        this.layoutBanner = layoutBanner;
        this.btnAllChallenge = btnAllChallenge;
        this.controlButton = controlButton;
        this.ivPreview = ivPreview;
        this.layoutFacebook = layoutFacebook;
        this.layoutInstagram = layoutInstagram;
        this.layoutShareOther = layoutShareOther;
        this.layoutExtra = layoutExtra;
        this.layoutTiktok = layoutTiktok;
        this.cardPlayer = cardPlayer;
        this.nativeAdView = nativeAdView;
        this.progressBar = progressBar;
        this.playerView = playerView;
    }

    /**
     * Returns the root stored above, which contains all the other views.
     */
    @NonNull
    @Override
    public View getRoot() { return rootView; }
}
