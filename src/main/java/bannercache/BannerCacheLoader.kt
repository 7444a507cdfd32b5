package bannercache

import adconfig.AdConfigManager
import android.content.Context
import app.ads.nativead.NativeAdManager

/**
 * Fills a banner slot whose own units all failed with a cached native ad instead: the
 * "native_backup" item of [nativeManager], while the configuration enables it.
 */
class BannerCacheLoader(val nativeManager: NativeAdManager) {
    /** The item whose native ad stands in for the banner of [placement], or null when there is none. */
    fun backupItemKey(context: Context, placement: String): String? {
        val items = AdConfigManager.getInstance(context).config?.items ?: return null
        return BACKUP_ITEM.takeIf { placement != it && items[it]?.enabled == true }
    }

    private companion object {
        const val BACKUP_ITEM = "native_backup"
    }
}
