/*
 * Declares a session store keyed by strings, with Context setup, membership checks, adding with a
 * callback, lookup, indexing and per-key state updates.
 */
package app.ads;

import android.content.Context;

public interface SessionStore {

    void init(Context context);

    boolean contains(String key);

    void addSession(String key, String value, boolean flag, SessionCallback callback);

    int indexOf(SessionEntry entry);

    SessionEntry findSession(String key);

    void setState(String key, int state, boolean flag);
}
