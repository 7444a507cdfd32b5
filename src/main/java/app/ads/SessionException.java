/*
 * Final BaseException subclass that passes message, cause and reason code up unchanged.
 */
package app.ads;

import app.base.BaseException;

public final class SessionException extends BaseException {
    public SessionException(String message, Throwable cause, int reason) {
        super(message, cause, reason);
    }
}
