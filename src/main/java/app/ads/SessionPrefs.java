/*
 * Mutable per-session state backed by SharedPreferences. Only sessionKey is read at construction,
 * from session_key with a default of 0; the counters, timestamp and token start at Java defaults.
 */
package app.ads;

import android.content.SharedPreferences;

public final class SessionPrefs {
    public int firstCounter;
    public long lastTimestamp;
    public int sessionKey;
    public int secondCounter;
    public int thirdCounter;
    public final SharedPreferences prefs;
    public String token;

    public SessionPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
        this.sessionKey = prefs.getInt("session_key", 0);
    }

    /**
     * Gets the counter for the given AdFormat.
     */
    public final int getCounter(AdFormat adf) {
        // Interstitial, rewarded and banner formats map to the first, second and third counters,
        // and any other format returns 0.
        if (adf.equals(InterstitialFormat.INTERSTITIAL)) {
            return this.firstCounter;
        }
        if (adf.equals(RewardedFormat.REWARDED)) {
            return this.secondCounter;
        }
        if (adf.equals(BannerFormat.BANNER)) {
            return this.thirdCounter;
        }
        return 0;
    }
}
