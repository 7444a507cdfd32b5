/*
 * Holds a list row's ConstraintLayout root, an icon and three text views, plus an int variant
 * stored as given.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ListItemBinding implements ViewBinding {
    /** Biến thể do nơi gọi truyền vào */
    public final int variant;
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView iconStatuses;
    @NonNull public final MaterialTextView titleStatuses;
    @NonNull public final MaterialTextView titleUsenet;
    @NonNull public final MaterialTextView subtitleUsenet;

    /**
     * titleStatuses, titleUsenet and subtitleUsenet share one type, so swapping their arguments
     * compiles but binds the wrong text view; variant comes last.
     */
    public ListItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView iconStatuses,
            @NonNull MaterialTextView titleStatuses,
            @NonNull MaterialTextView titleUsenet,
            @NonNull MaterialTextView subtitleUsenet,
            int variant
    ) {
        this.variant = variant;
        this.rootView = rootView;
        this.iconStatuses = iconStatuses;
        this.titleStatuses = titleStatuses;
        this.titleUsenet = titleUsenet;
        this.subtitleUsenet = subtitleUsenet;
    }

    @NonNull
    @Override
    public View getRoot() { return rootView; }
}
