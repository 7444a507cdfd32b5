package app.base;

/**
 * Base of the ad SDK's own exceptions: a message and cause like any exception, plus the reason
 * code that its callers branch on.
 */
public class BaseException extends Exception {
    public final int reason;

    public BaseException(String message, Throwable cause, int reason) {
        super(message, cause);
        this.reason = reason;
    }
}
