package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import banner.StatusBanner;

import com.veltelix.ads.NativeAdView;
import com.veltelix.pirates.team.dress.filter.ui.widget.ControlButtonView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the player screen. getRoot returns the ConstraintLayout root.
 */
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

  /**
   * Parameter order differs from field order. Each parameter has a distinct declared type, so an
   * out-of-order call fails to compile unless one type extends another.
   */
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
      @NonNull PlayerView playerView) {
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
  }

  @NonNull
  @Override
  public View getRoot() { return rootView; }

}
