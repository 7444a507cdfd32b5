/*
 * Holds a caller-supplied ConstraintLayout and a MaterialButton; getRoot hands back that
 * ConstraintLayout, which lets the pair be used wherever a ViewBinding is expected.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton button;

    public ButtonBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
