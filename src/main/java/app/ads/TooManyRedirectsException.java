/*
 * Exception for too many redirects, with one shared preset instance that has reason code 1 and no
 * cause.
 */
package app.ads;

import app.base.BaseException;

public final class TooManyRedirectsException extends BaseException {
    public static final TooManyRedirectsException TOO_MANY_REDIRECTS =
            new TooManyRedirectsException("Too many redirects", null, 1);

    public TooManyRedirectsException(String message, Throwable cause, int reason) {
        super(message, cause, reason);
    }
}
