/*
 * Fixed set of error reasons, each reporting its own enum constant name through NamedReason.
 */
package app.ads.error;

public enum ErrorReason implements NamedReason {
    MISCELLANEOUS,
    INTERNET_UNAVAILABLE,
    INVALID_RESPONSE,
    UNEXPECTED_RESPONSE,
    NETWORK_FAILURE,
    HTTP_NOT_FOUND,
    HTTP_NOT_OK,
    UNSUPPORTED_OS_VERSION;

    @Override
    public final String getName() {
        return name();
    }
}
