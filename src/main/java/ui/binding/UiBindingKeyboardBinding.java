/*
 * Inflates or binds the view_dti_keyboard layout and keeps its root and seven child views. inflate
 * builds the tree and passes it to bind, which finds each child by id through require and hands
 * them to the private constructor, so every binding comes from bind and holds all seven views. A
 * missing id stops binding with a NullPointerException naming that id, and a root that is not a
 * ConstraintLayout fails the cast in bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltelix.pirates.team.dress.filter.R;
import com.veltelix.pirates.team.dress.filter.ui.widget.CurvedImageListView;
import com.veltelix.pirates.team.dress.filter.ui.widget.CustomKeyboardView;

/**
 * Binding of view_dti_keyboard (KeyboardPanel): the stacked outfit layers (layoutDefault), the
 * body picked from the curved list (layoutLeft), the looks list, the random button, the keyboard
 * and the typed and final texts.
 */
public final class UiBindingKeyboardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout layoutDefault;
    public final FrameLayout layoutLeft;
    public final CurvedImageListView recyclerViewLook;
    public final ImageView imageViewRandom;
    public final CustomKeyboardView keyboard;
    public final TextView tvKeyboard;
    public final TextView tvResult;

    /**
     * Private, so outside code cannot hand in views it found itself; every instance goes through
     * bind's id checks.
     */
    private UiBindingKeyboardBinding(ConstraintLayout rootView, FrameLayout layoutDefault, FrameLayout layoutLeft,
            CurvedImageListView recyclerViewLook, ImageView imageViewRandom, CustomKeyboardView keyboard,
            TextView tvKeyboard, TextView tvResult) {
        this.rootView = rootView;
        this.layoutDefault = layoutDefault;
        this.layoutLeft = layoutLeft;
        this.recyclerViewLook = recyclerViewLook;
        this.imageViewRandom = imageViewRandom;
        this.keyboard = keyboard;
        this.tvKeyboard = tvKeyboard;
        this.tvResult = tvResult;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UiBindingKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent but not attaching gives the root layout params that match parent;
        // it is added just below only when asked.
        View root = inflater.inflate(R.layout.view_dti_keyboard, parent, false);
        // parent must not be null when attachToParent is true, since addView is called on it.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static UiBindingKeyboardBinding bind(@NonNull View root) {
        // Lookups run in argument order, so if both layoutLeft and keyboard are missing, the
        // exception names layoutLeft. The generic require returns the type each parameter expects,
        // so a child of another type fails with ClassCastException.
        return new UiBindingKeyboardBinding((ConstraintLayout) root,
                require(root, R.id.layoutDefault), require(root, R.id.layoutLeft),
                require(root, R.id.recyclerViewLook), require(root, R.id.imageViewRandom),
                require(root, R.id.keyboard), require(root, R.id.tvKeyboard), require(root, R.id.tvResult));
    }

    // A missing child fails with its resource name, as the generated bindings do.
    private static <T extends View> T require(View root, int id) {
        // findChildViewById looks only below root, so root's own id never matches.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
