/*
 * Holds the recorded-videos layout's views, handed in already found: a ConstraintLayout root, the
 * LinearLayout of the empty note, and the RecyclerView list. Nothing is looked up or checked here,
 * and getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the recorded-videos layout: the empty note and the list.
 */
public final class RecordedBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final LinearLayout layoutEmpty;
    @NonNull public final RecyclerView recyclerView;

    public RecordedBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout layoutEmpty,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() { return rootView; }
}
