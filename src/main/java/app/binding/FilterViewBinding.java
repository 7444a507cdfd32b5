package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.veltelix.pirates.team.dress.filter.ui.widget.AutoSizeOneLineTextView;
import com.veltelix.pirates.team.dress.filter.ui.widget.CustomKeyboardView;

/**
 * Binding of squid_keyboard_view (SquidKeyboardView): the name typed on the keyboard (titleText),
 * and the answer card (cardView) with its frame image, the item image (iconView) and the name
 * (subtitleView) that the OK key reveals.
 */
public final class FilterViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View cardView;
    public final AppCompatImageView imageView;
    public final AppCompatImageView iconView;
    public final CustomKeyboardView keyboard;
    public final MaterialTextView titleText;
    public final AutoSizeOneLineTextView subtitleView;

    public FilterViewBinding(@NonNull ConstraintLayout rootView, @NonNull View cardView,
            @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView iconView,
            @NonNull CustomKeyboardView keyboard, @NonNull MaterialTextView titleText,
            @NonNull AutoSizeOneLineTextView subtitleView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.iconView = iconView;
        this.keyboard = keyboard;
        this.titleText = titleText;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
