package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * The two constructors differ only in the order of the label and icon parameters. Overload
 * resolution picks one from the argument types and records the choice in variant.
 */
public final class StatusItemBinding implements ViewBinding {
    /** Biến thể: 0 hoặc 1, theo constructor được gọi */
    public final int variant;
    @NonNull public final ConstraintLayout rootView;

    /** TextView label */
    @NonNull public final MaterialTextView label;
    /** ImageView icon */
    @NonNull public final ImageView icon;

    /**
     * Constructor biến thể (0): tham số theo thứ tự TextView trước ImageView
     */
    public StatusItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView label,
            @NonNull ImageView icon
    ) {
        this.variant = 0;
        this.rootView = rootView;
        this.label = label;
        this.icon = icon;
    }

    /**
     * Constructor BIẾN THỂ (1): tham số theo thứ tự ImageView trước TextView
     */
    public StatusItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView icon,
            @NonNull MaterialTextView label
    ) {
        // The icon-first call sets variant to 1, the only trace of which order was used.
        this.variant = 1;
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    @Override
    public View getRoot() { return rootView; }
}
