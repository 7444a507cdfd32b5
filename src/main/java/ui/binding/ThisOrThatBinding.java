package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of view_this_or_that, in the order that ThisOrThatView passes the views. The field
 * names are the ones its callers use: placementId and container are the left and right card's
 * images, items the result card, item its image, retryHandler the group of the two cards.
 */
public final class ThisOrThatBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialCardView cardLeft;
    public final MaterialCardView items;
    public final MaterialCardView cardRight;
    public final Group retryHandler;
    public final ImageView placementId;
    public final ImageView container;
    public final ImageView item;

    public ThisOrThatBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardLeft,
            @NonNull MaterialCardView items, @NonNull MaterialCardView cardRight, @NonNull Group retryHandler,
            @NonNull ImageView placementId, @NonNull ImageView container, @NonNull ImageView item) {
        this.rootView = rootView;
        this.cardLeft = cardLeft;
        this.items = items;
        this.cardRight = cardRight;
        this.retryHandler = retryHandler;
        this.placementId = placementId;
        this.container = container;
        this.item = item;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
