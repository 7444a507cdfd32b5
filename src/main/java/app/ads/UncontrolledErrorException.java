/*
 * Wraps an exception with a fixed message and reason code 1, and keeps a separate detail string.
 * toString prints the cause's own text, or No cause when there is none.
 */
package app.ads;

import app.base.BaseException;

public final class UncontrolledErrorException extends BaseException {
    public final String detail;

    public UncontrolledErrorException(String detail, Exception cause) {
        super("Uncontrolled error", cause, 1);
        this.detail = detail;
    }

    @Override
    public String toString() {
        Throwable cause = getCause();
        if (cause != null) {
            String str = cause.toString();
            if (str != null) return str;
        }
        return "No cause";
    }
}
