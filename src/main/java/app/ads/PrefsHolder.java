/*
 * Holds one SharedPreferences reference in a final field set once by the constructor.
 */
package app.ads;

import android.content.SharedPreferences;

public final class PrefsHolder {

    public final SharedPreferences preferences;

    public PrefsHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
