/*
 * Holds the five views of a two-button content dialog so callers reach them through fields instead
 * of looking them up; the constructor only stores what it is given, and getRoot hands back the
 * ConstraintLayout that contains them.
 */
package ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of the content dialog: two buttons, a description and a title.
 */
public final class ContentDialogBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /** Dismissing button */
    @NonNull public final MaterialButton negativeButton;
    /** Confirming button */
    @NonNull public final MaterialButton positiveButton;
    /** Dialog body */
    @NonNull public final MaterialTextView descriptionView;
    /** Dialog title */
    @NonNull public final MaterialTextView titleView;

    /**
     * Nothing is inflated or searched here: whoever builds the binding supplies every view, and
     * the final fields keep those same references for the binding's life.
     */
    public ContentDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton negativeButton,
            @NonNull MaterialButton positiveButton,
            @NonNull MaterialTextView descriptionView,
            @NonNull MaterialTextView titleView
    ) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }

    /**
     * Returns the stored root unchanged, so the view a caller shows is the one whose children the
     * fields hold.
     */
    @NonNull
    @Override
    public View getRoot() { return rootView; }
}
