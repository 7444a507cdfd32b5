/*
 * Helpers that read ad placement settings and fill a NativeAdView. Each creates its
 * AdConfigManager or AdManager singleton on first use and reuses it after. Both loaders apply an
 * optional template type, then show a cached native ad for the placement if the manager has one.
 * Otherwise they clear the view and ask nativeLoader to load an ad, handing it a callback object
 * built from the view, the manager and the fragment.
 */
package app.util

import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ads2.AdManager
import app.dispatch.MultiArgRunnable
import com.veltelix.ads.NativeAdView
import adconfig.AdConfigManager
import adcallbacks.CallbackRunner

/**
 * Returns true only when the config is ready and non-null, has a group for this placement, and
 * that group has settings with enabled set. Any missing level gives false.
 */
fun FragmentActivity.isFlagEnabled(placement : String) : Boolean
{
    if (AdConfigManager.instance == null) AdConfigManager.instance = AdConfigManager(this)
    val cm = AdConfigManager.instance!!
    if (cm.isReady())
    {
        val cfg = cm.get()
        if (cfg != null)
        {
            val ag = cfg.groups?.get(placement)
            if (ag != null)
            {
                val fl = ag.settings
                if (fl != null) return fl.enabled
            }
        }
    }
    return false
}

fun Fragment.loadNativeAdTemplate(nativeAdView: NativeAdView, templateType : Int? = null)
{
    // A fragment with no context does nothing, and the singleton stays uncreated.
    val context = this.context ?: return

    if (AdManager.instance == null) AdManager.instance = AdManager(context)
    val manager = AdManager.instance!!

    if (templateType != null) nativeAdView.setAdmobTemplateType(templateType)
    // This loader always uses the fixed "native_language" placement, whatever screen calls it.
    if (manager.hasCachedNative("native_language")) manager.bindNativeAd(this, "native_language", nativeAdView)
    else
    {
        nativeAdView.resetViews()
        manager.nativeLoader.loadNativeWithCallback(context, "native_language", MultiArgRunnable(nativeAdView, manager, this, 16))
    }
}

fun FragmentActivity.loadNativeAd(fragment : Fragment, handler : Handler, nativeAdView: NativeAdView, placement : String, templateType : Int? = null)
{
    if (AdManager.instance == null) AdManager.instance = AdManager(this)
    val manager = AdManager.instance!!

    if (templateType != null) nativeAdView.setAdmobTemplateType(templateType)
    if (manager.hasCachedNative(placement)) manager.showNativeAd(fragment, handler, placement, nativeAdView)
    else
    {
        nativeAdView.resetViews()
        // Unlike the fragment variant, the placement and handler are passed through to
        // CallbackRunner and to showNativeAd.
        manager.nativeLoader.loadNativeWithCallback(this, placement, CallbackRunner(nativeAdView, manager, fragment, handler, placement))
    }
}
