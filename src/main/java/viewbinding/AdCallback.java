package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding merged under one name for several layouts, told apart by kind. Kind 3 is
 * PermissionDialog's layout: the message, the negative button and its row, the rows of requested
 * permissions and the positive button. The views are kept as View; callers cast to the type they use.
 */
public final class AdCallback implements ViewBinding {
    public final int kind;
    @NonNull public final LinearLayout rootView;
    @NonNull public final View messageText;
    @NonNull public final View negativeButton;
    @NonNull public final View negativeLayout;
    @NonNull public final View permissionsLayout;
    @NonNull public final View positiveButton;

    public AdCallback(@NonNull LinearLayout rootView, @NonNull View messageText, @NonNull View negativeButton,
            @NonNull View negativeLayout, @NonNull View permissionsLayout, @NonNull View positiveButton, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.messageText = messageText;
        this.negativeButton = negativeButton;
        this.negativeLayout = negativeLayout;
        this.permissionsLayout = permissionsLayout;
        this.positiveButton = positiveButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
