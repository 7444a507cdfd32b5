/*
 * Holds the views of the dress-up preview: a model image, four item images each with a previous
 * and a next button, and a frame layout. The constructor stores what it is given and finds nothing
 * by id, so whoever builds it must pass each view in its place.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of the dress-up preview: the model, one image per item and its previous/next buttons. */
public final class OutfitPreviewBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final FrameLayout frameLayout;
    @NonNull public final AppCompatImageView shoePrevButton;
    @NonNull public final AppCompatImageView dressPrevButton;
    @NonNull public final AppCompatImageView shirtPrevButton;
    @NonNull public final AppCompatImageView jacketPrevButton;
    @NonNull public final AppCompatImageView shoeNextButton;
    @NonNull public final AppCompatImageView dressNextButton;
    @NonNull public final AppCompatImageView shirtNextButton;
    @NonNull public final AppCompatImageView jacketNextButton;
    /**
     * Only the shoe, dress, shirt and jacket images have previous/next buttons; modelImage has
     * none.
     */
    @NonNull public final ImageView dressImage;
    @NonNull public final ImageView jacketImage;
    @NonNull public final ImageView modelImage;
    @NonNull public final ImageView shirtImage;
    @NonNull public final ImageView shoeImage;

    /**
     * Parameters follow the field order: root, frame, the four previous buttons, the four next
     * buttons, then the five images. Most share a type, so a swapped pair still compiles and would
     * wire the wrong button or image; keep positional callers in step with this order.
     */
    public OutfitPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout,
            @NonNull AppCompatImageView shoePrevButton, @NonNull AppCompatImageView dressPrevButton,
            @NonNull AppCompatImageView shirtPrevButton, @NonNull AppCompatImageView jacketPrevButton,
            @NonNull AppCompatImageView shoeNextButton, @NonNull AppCompatImageView dressNextButton,
            @NonNull AppCompatImageView shirtNextButton, @NonNull AppCompatImageView jacketNextButton,
            @NonNull ImageView dressImage, @NonNull ImageView jacketImage, @NonNull ImageView modelImage,
            @NonNull ImageView shirtImage, @NonNull ImageView shoeImage) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.shoePrevButton = shoePrevButton;
        this.dressPrevButton = dressPrevButton;
        this.shirtPrevButton = shirtPrevButton;
        this.jacketPrevButton = jacketPrevButton;
        this.shoeNextButton = shoeNextButton;
        this.dressNextButton = dressNextButton;
        this.shirtNextButton = shirtNextButton;
        this.jacketNextButton = jacketNextButton;
        this.dressImage = dressImage;
        this.jacketImage = jacketImage;
        this.modelImage = modelImage;
        this.shirtImage = shirtImage;
        this.shoeImage = shoeImage;
    }

    /**
     * Returns the root as stored, which contains every view above.
     */
    @NonNull
    @Override
    public View getRoot() { return rootView; }
}
