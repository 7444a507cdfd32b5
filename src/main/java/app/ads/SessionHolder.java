/*
 * Wraps one StatusBanner reference in a public final field.
 */
package app.ads;

import app.banner.StatusBanner;

/**
 * Holds a StatusBanner.
 */
public final class SessionHolder {

    public final StatusBanner session;

    public SessionHolder(StatusBanner session) {
        this.session = session;
    }
}
