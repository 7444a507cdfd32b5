package com.veltelix.ads.ads

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads2.ConsentPanel
import com.veltelix.ads.ads.utility.OnFullScreenAdDismiss
import org.greenrobot.eventbus.EventBus

/**
 * Shows a native ad full screen ([ConsentPanel]) for the placement in its extras; when it ends,
 * the launcher hears of it through an [OnFullScreenAdDismiss] event.
 */
class FullscreenNativeActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val panel = ConsentPanel()
            panel.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commit()
        }
    }

    override fun onDestroy() {
        if (isFinishing) EventBus.getDefault().post(OnFullScreenAdDismiss(intent.getStringExtra(ConsentPanel.KEY_PLACEMENT)))
        super.onDestroy()
    }
}
