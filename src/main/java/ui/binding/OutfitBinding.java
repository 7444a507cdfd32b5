/*
 * Inflates or binds the outfit_option layout and keeps its root, the options row and the dress and
 * shirt images. inflate creates the tree and passes it to bind, which finds each child by id
 * through require and fails on the first missing one, so a returned binding always has all three
 * views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltelix.pirates.team.dress.filter.R;

/** Binding of outfit_option (OutfitPanel): the choice between the dress look and the shirt look. */
public final class OutfitBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout layoutOption;
    public final ImageView imageViewDress;
    public final ImageView imageViewShirt;

    public OutfitBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutOption, @NonNull ImageView imageViewDress, @NonNull ImageView imageViewShirt) {
        this.rootView = rootView;
        this.layoutOption = layoutOption;
        this.imageViewDress = imageViewDress;
        this.imageViewShirt = imageViewShirt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OutfitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the root take parent's layout params before it
        // is added.
        View root = inflater.inflate(R.layout.outfit_option, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static OutfitBinding bind(@NonNull View root) {
        // A root that is not a ConstraintLayout throws ClassCastException. Lookups run in argument
        // order, so layoutOption is checked first.
        return new OutfitBinding((ConstraintLayout) root, require(root, R.id.layoutOption), require(root, R.id.imageViewDress), require(root, R.id.imageViewShirt));
    }

    // A missing child fails with its resource name, as the generated bindings do.
    private static <T extends View> T require(View root, int id) {
        // Only views below root are searched; root itself is not matched.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
