// Stand-in for Google's User Messaging Platform FormError (user-messaging-platform, not served).
// The stand-in consent flow never fails, so nothing creates one yet; the app's error paths take it.
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
