/*
 * Binds the views of the preview layout, either from references passed to the constructor or by
 * inflating R.layout.preview and looking each view up by id. The status banner view is wrapped in
 * a StatusBanner and the back-to-top view in a ViewBinding, so both reach callers through helper
 * objects. getRoot returns the ConstraintLayout root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import banner.StatusBanner;

import com.veltelix.ads.NativeAdView;
import com.veltelix.pirates.team.dress.filter.R;
import com.veltelix.pirates.team.dress.filter.ui.widget.ControlButtonView;
import com.google.android.material.button.MaterialButton;

public final class PlayerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout controlsRow;
  public final ControlButtonView controlButton;
  public final NativeAdView nativeAd;

  public final FrameLayout playerFrame;
  public final PlayerView playerView;

  public final ProgressBar progressBar;
  public final MaterialButton button;

  public final StatusBanner statusBanner;

  public final RecyclerView playlist;

  /** Plays or pauses the video; the first of the other videos, back at the top. */
  public final MaterialButton actionButton;
  public final ViewBinding backToTop;

  public PlayerBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LinearLayout controlsRow,
      @NonNull ControlButtonView controlButton,
      @NonNull MaterialButton button,
      @NonNull FrameLayout playerFrame,
      @NonNull StatusBanner statusBanner,
      @NonNull NativeAdView nativeAd,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView playlist,
      @NonNull PlayerView playerView,
      @NonNull MaterialButton actionButton,
      @NonNull View backToTop) {
    this.rootView      = rootView;
    this.controlsRow   = controlsRow;
    this.controlButton = controlButton;
    this.nativeAd      = nativeAd;
    this.playerFrame   = playerFrame;
    this.playerView    = playerView;
    this.progressBar   = progressBar;
    this.button        = button;
    this.statusBanner  = statusBanner;
    this.playlist      = playlist;
    this.actionButton  = actionButton;
    // The lambda implements ViewBinding, so backToTop.getRoot() returns the view passed in.
    this.backToTop     = () -> backToTop;
  }

  /** The preview layout's views, found by their ids. */
  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, so the
    // ConstraintLayout cast holds; the parent, which must then be non-null, is attached by hand.
    View root = inflater.inflate(R.layout.preview, parent, false);
    if (attachToParent) parent.addView(root);
    // Each findViewById result is cast by type inference to its parameter's type, so a view of
    // another type throws ClassCastException; btn_save fills button, and an id missing from the
    // layout yields null despite @NonNull.
    return new PlayerBinding((ConstraintLayout) root, root.findViewById(R.id.controls_row),
        root.findViewById(R.id.control_button), root.findViewById(R.id.btn_save), root.findViewById(R.id.player_frame),
        new StatusBanner(root.findViewById(R.id.status_banner)), root.findViewById(R.id.native_ad),
        root.findViewById(R.id.progress_bar), root.findViewById(R.id.playlist), root.findViewById(R.id.player_view),
        root.findViewById(R.id.action_button), root.findViewById(R.id.back_to_top));
  }

  @NonNull
  @Override
  public View getRoot() { return rootView; }

}
