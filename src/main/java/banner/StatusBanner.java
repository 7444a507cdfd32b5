package banner;

import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included status banner (a message row over a screen, such as the camera's missing
 * permission), which the screens show and hide through its root.
 */
public final class StatusBanner implements ViewBinding {
    @NonNull private final View rootView;

    /** State that DispatchRunnable's fallback branch requires; unset until a banner is given one. */
    public S0.c_2 state;

    /** A card's background and card view, when SettingsCardFactory updates a card's padding through it. */
    public Drawable drawable;
    public View cardView;

    public StatusBanner(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() { return rootView; }

    /** Insets the content by the card's shadow padding. */
    public void setPadding(int left, int top, int right, int bottom) {
        rootView.setPadding(left, top, right, bottom);
    }
}
