/*
 * Holds a tab layout's ConstraintLayout root, an AppCompatImageView icon and four LinearLayout
 * rows passed in; getRoot returns the root field.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TabsBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final LinearLayout row1;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final LinearLayout row4;
    public final AppCompatImageView icon;

    /**
     * The four rows share one type, so their arguments must be given in row1 to row4 order; a swap
     * compiles but binds the wrong row.
     */
    public TabsBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView icon,
            @NonNull LinearLayout row1,
            @NonNull LinearLayout row2,
            @NonNull LinearLayout row3,
            @NonNull LinearLayout row4
    ) {
        this.root = root;
        this.icon = icon;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
