package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the language layout: the done button and the language list.
 */
public final class LanguageBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /** Saves the checked language */
    @NonNull public final ImageView doneButton;
    /** The languages */
    @NonNull public final RecyclerView recyclerView;

    public LanguageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView doneButton,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.doneButton = doneButton;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() { return rootView; }
}
