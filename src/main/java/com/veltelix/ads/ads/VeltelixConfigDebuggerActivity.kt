/*
 * Reads the stored pref_show_native_view_bound flag (false when unset), checks the matching radio
 * button, and then passes later changes of the choice to NativeViewBoundListener.
 */
package com.veltelix.ads.ads

import android.app.Activity
import android.os.Bundle
import android.widget.RadioGroup
import app.ads.config.LocalAdsConfig
import app.ads2.NativeViewBoundListener
import app.outfit2.SwitchProvider
import com.veltelix.pirates.team.dress.filter.R

/** Debug screen for the ad module: toggles whether native ads show their view bounds. */
class VeltelixConfigDebuggerActivity : Activity() {
    /**
     * Built on first read, which happens in onCreate.
     */
    @JvmField
    val config: Lazy<LocalAdsConfig> = lazy { SwitchProvider(this, 9).invoke() as LocalAdsConfig }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout's root must be a RadioGroup, or this cast throws.
        val group = layoutInflater.inflate(R.layout.activity_veltelix_config_debugger, null) as RadioGroup
        setContentView(group)
        val shown = config.value.preferences.value.getBoolean("pref_show_native_view_bound", false)
        group.check(if (shown) R.id.native_view_bound_on else R.id.native_view_bound_off)
        // Set after check(), so the initial selection does not reach the listener as a change.
        group.setOnCheckedChangeListener(NativeViewBoundListener(this))
    }
}
