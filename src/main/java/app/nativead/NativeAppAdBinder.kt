/*
 * Serves an in-house ad for another app listed in remote config. load() parses the
 * "recommendations" JSON, picks one entry as selectedApp and reports success or failure to the
 * listener. bind() then fills the NativeAdView from selectedApp, or hides the view when there is
 * none, so load must run first. Clicks go through ActionClickListener to openOrInstall, which
 * launches the app when it has a launch intent and otherwise opens its store page.
 */
package app.nativead

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import app.ads.NativeAdLoader
import app.analytics.AnalyticsLogger
import app.callback.AdLoadListener
import app.config.RemoteConfigManager
import app.filter.tasks.ProviderFactory
import com.veltelix.ads.NativeAdView
import com.veltelix.ads.ads.veltelix.NativeApp
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.veltelix.pirates.team.dress.filter.R

class NativeAppAdBinder(val targetPackage: String) : NativeAdLoader {
    /**
     * The full parsed list from the latest successful load.
     */
    var recommendedApps: List<NativeApp>? = null
    /**
     * Null until loadRecommendations picks an entry; bind hides the view while it is null.
     */
    var selectedApp: NativeApp? = null

    /**
     * Any exception from loadRecommendations is reported through onAdFailed, and the loader is
     * returned either way.
     */
    override fun load(context: Context, listener: AdLoadListener): NativeAdLoader {
        try {
            recommendedApps = loadRecommendations(context)
            listener.onAdLoaded(this)
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
            listener.onAdFailed()
        }
        return this
    }

    override fun bind(view: NativeAdView) {

        val ad = selectedApp
        if (ad != null) {

            view.iconView?.let { imageView ->
                val url = ad.iconUrl
                Glide.with(imageView)
                    .`as`(Drawable::class.java)
                    .load(url)
                    .into(imageView)
            }

            view.headlineView?.let { textView ->
                textView.text = ad.title
            }

            view.bodyView?.let { textView ->
                textView.text = ad.description
            }

            view.callToActionView?.let { textView ->
                textView.text = ad.description
            }

            // The container is cleared and given a fresh ImageView on each bind, so repeated binds
            // do not stack images.
            view.mediaView?.let { container ->
                val url = ad.coverUrl

                val imageView = ImageView(view.context)

                Glide.with(imageView)
                    .`as`(Drawable::class.java)
                    .load(url)
                    .into(imageView)

                container.removeAllViews()
                container.addView(imageView)
            }


            view.skipButton?.let { textView ->
                textView.text = view.context.getString(R.string.get_more_information)
                textView.setOnClickListener(ActionClickListener(view, this, ad, 0))
            }

            view.ratingBar?.let { it.rating = ad.rate }

            view.setOnClickListener(ActionClickListener(view, this, ad, 1))

            view.visibility = View.VISIBLE

        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Returns the parsed list and picks selectedApp from it as a side effect.
     */
    fun loadRecommendations(context: Context): List<NativeApp> {
        val remoteConfigManager = lazy(ProviderFactory(15)).value as RemoteConfigManager
        // Activated values first, then defaults, else an empty string.
        val stringValue = remoteConfigManager.getRemoteConfig().getString("recommendations")

        var allApps: List<NativeApp> = emptyList()
        // An empty config value returns at once, leaving selectedApp as it was.
        if (stringValue.isEmpty()) return allApps

        try {
            val appsArray = Gson().fromJson(stringValue, Array<NativeApp>::class.java)
            allApps = appsArray.toList()
        } catch (e: Exception) {
            // Malformed JSON leaves the list empty.
        }

        if (isPackageInstalled(context, targetPackage)) {
            selectedApp = allApps.filterNot { isPackageInstalled(context, it.packageName) }.firstOrNull()
        }

        // Entries count as installed when the package manager returns a launch intent for them.
        val installedApps = allApps.filter {
            context.packageManager.getLaunchIntentForPackage(it.packageName) != null
        }
        // With 3 apps and 1 installed, the pick is random among the other 2. An empty list passes
        // the size test (0 == 0), so random() throws NoSuchElementException, which load() turns
        // into onAdFailed.
        selectedApp = if (installedApps.size == allApps.size) {
            allApps.random()
        } else {
            allApps.filterNot { it in installedApps }.random()
        }
        return allApps
    }

    companion object {
        @JvmStatic
        fun openOrInstall(view: NativeAdView, app: NativeApp) {
            if (isPackageInstalled(view.context, app.packageName)) {
                AnalyticsLogger.logEvent(view.context, "open_app_name_installed", mutableMapOf("param" to app.packageName))
                try {
                    view.context.startActivity(
                        view.context.packageManager.getLaunchIntentForPackage(app.packageName)
                    )
                } catch (e: Exception) {
                    Toast.makeText(view.context, "Error", Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            } else {
                try {
                    // If no activity handles the market URI, the exception is printed and the
                    // store event is still logged.
                    view.context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName))
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                AnalyticsLogger.logEvent(view.context, "open_app_name_in_store", mutableMapOf("param" to app.packageName))
            }
        }

        /**
         * An app without a launchable activity counts as not installed.
         */
        private fun isPackageInstalled(context: Context, packageName: String): Boolean {
            return try {
                context.packageManager.getLaunchIntentForPackage(packageName) != null
            } catch (e: Exception) {
                false
            }
        }
    }
}
