/*
 * Holds the feedback layout's root and its two child views in final fields that the constructor
 * sets once. getRoot hands back the root for the caller to attach.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import com.google.android.material.button.MaterialButton;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the feedback layout: the text field and its send button.
 */
public final class FeedbackBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final MaterialButton sendButton;
    @NonNull public final EditText feedbackEditText;

    /**
     * Callers pass views they already hold, and the constructor stores them as given without
     * checking any of them.
     */
    public FeedbackBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton sendButton,
            @NonNull EditText feedbackEditText
    ) {
        this.rootView = rootView;
        this.sendButton = sendButton;
        this.feedbackEditText = feedbackEditText;
    }

    @NonNull
    @Override
    public View getRoot() { return rootView; }
}
