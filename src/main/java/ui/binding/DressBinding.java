/*
 * Inflates or binds the outfit_dress layout and holds its root ConstraintLayout and seven item
 * images. inflate builds the view tree and hands it to bind, which looks up each image by id
 * through require and passes them to the constructor in field order. require stops binding with a
 * NullPointerException naming the first id it cannot find, so a returned binding always has all
 * seven images.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltelix.pirates.team.dress.filter.R;

/** Binding of outfit_dress (OutfitPanel): one image per item category of the dress look, in id order. */
public final class DressBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageViewBags;
    public final ImageView imageViewDresses;
    public final ImageView imageViewExtras;
    public final ImageView imageViewHairs;
    public final ImageView imageViewHats;
    public final ImageView imageViewJewelry;
    public final ImageView imageViewShoes;

    public DressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewBags, @NonNull ImageView imageViewDresses, @NonNull ImageView imageViewExtras, @NonNull ImageView imageViewHairs, @NonNull ImageView imageViewHats, @NonNull ImageView imageViewJewelry, @NonNull ImageView imageViewShoes) {
        this.rootView = rootView;
        this.imageViewBags = imageViewBags;
        this.imageViewDresses = imageViewDresses;
        this.imageViewExtras = imageViewExtras;
        this.imageViewHairs = imageViewHairs;
        this.imageViewHats = imageViewHats;
        this.imageViewJewelry = imageViewJewelry;
        this.imageViewShoes = imageViewShoes;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params that suit
        // parent; attaching happens on the next line, and only when asked.
        View root = inflater.inflate(R.layout.outfit_dress, parent, false);
        // With attachToParent true, parent must not be null, since addView is called on it.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DressBinding bind(@NonNull View root) {
        // root must be a ConstraintLayout or the cast throws ClassCastException. Arguments run
        // left to right, so if imageViewBags and imageViewHats are both missing, the message names
        // imageViewBags.
        return new DressBinding((ConstraintLayout) root, require(root, R.id.imageViewBags), require(root, R.id.imageViewDresses), require(root, R.id.imageViewExtras), require(root, R.id.imageViewHairs), require(root, R.id.imageViewHats), require(root, R.id.imageViewJewelry), require(root, R.id.imageViewShoes));
    }

    // A missing child fails with its resource name, as the generated bindings do.
    private static <T extends View> T require(View root, int id) {
        // findChildViewById searches below root, so root's own id never matches here.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
