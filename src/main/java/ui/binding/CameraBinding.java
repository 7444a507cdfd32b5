/*
 * Holds the views of a camera screen, given by the caller: a toolbar and title, the CameraView, a
 * controls row, ad and preview containers, a countdown TextView and four nested bindings for the
 * record controls, side controls, sound bar and loading overlay. Nothing is looked up or changed
 * here; the constructor only stores references and getRoot returns the ConstraintLayout root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


import com.veltelix.ads.NativeAdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.otaliastudios.cameraview.CameraView;

public final class CameraBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialToolbar toolbar;
  public final MaterialTextView titleView;
  public final CameraView cameraView;
  public final LinearLayout controls;
  /**
   * contentPanel, leftPanel, rightPanel and permissionBanner are nested bindings, so their own
   * views are reached through them rather than from this class.
   */
  public final RecordControlsBinding contentPanel;
  public final FrameLayout adContainer;
  public final NativeAdView nativeAd;
  public final SideControlsBinding leftPanel;
  public final SoundBarBinding rightPanel;
  public final FrameLayout previewContainer;
  public final LoadingOverlayBinding permissionBanner;
  /** The seconds left before recording starts, read by CountdownTickCollector. */
  public final TextView tvCountdown;

  /**
   * Parameters run in a different order from the fields. adContainer and previewContainer are both
   * FrameLayout, so a swapped pair still compiles and binds the wrong view.
   */
  public CameraBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LinearLayout controls,
      @NonNull CameraView cameraView,
      @NonNull FrameLayout adContainer,
      @NonNull FrameLayout previewContainer,
      @NonNull RecordControlsBinding contentPanel,
      @NonNull SideControlsBinding leftPanel,
      @NonNull SoundBarBinding rightPanel,
      @NonNull LoadingOverlayBinding permissionBanner,
      @NonNull NativeAdView nativeAd,
      @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView titleView,
      @NonNull TextView tvCountdown) {
    // Assignments follow field order, not parameter order; a new view needs a field, a parameter
    // and an assignment here.
    this.rootView         = rootView;
    this.toolbar          = toolbar;
    this.titleView        = titleView;
    this.cameraView       = cameraView;
    this.controls         = controls;
    this.contentPanel     = contentPanel;
    this.adContainer      = adContainer;
    this.nativeAd         = nativeAd;
    this.previewContainer = previewContainer;
    this.leftPanel        = leftPanel;
    this.rightPanel       = rightPanel;
    this.permissionBanner = permissionBanner;
    this.tvCountdown      = tvCountdown;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
