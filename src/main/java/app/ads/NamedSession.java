/*
 * Session-internals subtype that only forwards its name to the AdSessionInternals constructor.
 */
package app.ads;

public final class NamedSession extends AdSessionInternals {
    public NamedSession(String name) {
        super(name);
    }
}
