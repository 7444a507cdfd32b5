/*
 * Debug-screen listener that persists the native-view-bound switch in the LocalAdsConfig
 * preferences. Selecting the on button stores true under pref_show_native_view_bound, and any
 * other checked id stores false.
 */
package app.ads2;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.veltelix.pirates.team.dress.filter.R;
import com.veltelix.ads.ads.VeltelixConfigDebuggerActivity;

import app.ads.config.LocalAdsConfig;

/**
 * Toggles whether native-ad view bounds are shown, based on a radio-group selection.
 */
public final class NativeViewBoundListener implements RadioGroup.OnCheckedChangeListener {
    public final VeltelixConfigDebuggerActivity activity;

    public NativeViewBoundListener(VeltelixConfigDebuggerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any id other than native_view_bound_on writes false, including -1 when the group's check
        // is cleared.
        if (checkedId == R.id.native_view_bound_on) {
            ((SharedPreferences) ((LocalAdsConfig) this.activity.config.getValue()).preferences.getValue()).edit().putBoolean("pref_show_native_view_bound", true).apply();
        } else {
            ((SharedPreferences) ((LocalAdsConfig) this.activity.config.getValue()).preferences.getValue()).edit().putBoolean("pref_show_native_view_bound", false).apply();
        }
    }
}
