/*
 * Exception for a null connection result, with one shared preset instance that has reason code 1
 * and no cause.
 */
package app.ads;

import app.base.BaseException;

public final class NullConnectionException extends BaseException {
    public static final NullConnectionException NULL_CONNECTION =
            new NullConnectionException("Returned connection is null", null, 1);

    public NullConnectionException(String message, Throwable cause, int reason) {
        super(message, cause, reason);
    }
}
