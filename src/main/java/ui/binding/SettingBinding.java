/*
 * Holds the six LinearLayout rows of the settings screen under their root ConstraintLayout; the
 * constructor only stores them and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the settings layout: its rows.
 */
public final class SettingBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final LinearLayout layoutPrivacyOptions;
    @NonNull public final LinearLayout layoutNavigation;
    @NonNull public final LinearLayout layoutSecondNavigation;
    @NonNull public final LinearLayout layoutPrivacyPolicy;
    @NonNull public final LinearLayout layoutRateApp;
    @NonNull public final LinearLayout layoutShareApp;

    /**
     * All six rows are LinearLayouts, so passing two in the wrong order still compiles and
     * attaches a handler to the wrong row; keep callers in this parameter order.
     */
    public SettingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout layoutPrivacyOptions,
            @NonNull LinearLayout layoutNavigation,
            @NonNull LinearLayout layoutSecondNavigation,
            @NonNull LinearLayout layoutPrivacyPolicy,
            @NonNull LinearLayout layoutRateApp,
            @NonNull LinearLayout layoutShareApp
    ) {
        this.rootView = rootView;
        this.layoutPrivacyOptions = layoutPrivacyOptions;
        this.layoutNavigation = layoutNavigation;
        this.layoutSecondNavigation = layoutSecondNavigation;
        this.layoutPrivacyPolicy = layoutPrivacyPolicy;
        this.layoutRateApp = layoutRateApp;
        this.layoutShareApp = layoutShareApp;
    }

    /**
     * Hands back the root as given, the layout that contains the rows.
     */
    @NonNull
    @Override
    public View getRoot() { return rootView; }
}
