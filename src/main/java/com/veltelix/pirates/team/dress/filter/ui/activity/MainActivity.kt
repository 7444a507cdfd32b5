/*
 * Hosts the navigation screen after applying a saved language in attachBaseContext, which runs
 * before onCreate and so reads preferences through the context it is given. onCreate hides the
 * system bars and starts two coroutines: one shows a start-up interstitial, and the other polls
 * connectivity to show or dismiss a no-internet dialog. onPause and onResume forward to IronSource
 * and set the lazily built session state's isForeground flag.
 */
package com.veltelix.pirates.team.dress.filter.ui.activity

import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavController
import org.koin.core.component.KoinComponent
import androidx.core.view.ViewCompat
import app.ads2.AdManager
import app.analytics.AnalyticsLogger
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.databinding.MActivityMainBinding
import com.ironsource.mediationsdk.IronSource
import app.dialog.NoInternetDialogFragment
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.data.AppPreferences
import session.SessionState
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.delay

class MainActivity : AppCompatActivity(), KoinComponent {
    /**
     * Synchronized; attachBaseContext reads the same preferences through newBase before onCreate (this
     * activity has no base context there yet), and sessionState() uses this instance.
     */
    private val prefsLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        prefs()
    }
    var navController: NavController? = null

    /**
     * Built on the first getSessionState call without locking, so it relies on main-thread access,
     * which holds for the lifecycle callbacks that use it.
     */
    private val sessionLazy by lazy(LazyThreadSafetyMode.NONE) {
        sessionState()
    }

    private val analyticsLazy by lazy { analytics() }
    private val themeLazy by lazy { theme() }

    companion object {
        @JvmField
        val defaultMode = 0
    }

    fun getSessionState(): SessionState = sessionLazy

    private fun sessionState(): SessionState = SessionState(
        application = application,
        prefs = prefsLazy,
    )

    private fun prefs() = AppPreferences(this)

    override fun attachBaseContext(newBase: Context) {
        // A missing or empty code leaves the context untouched, so the system locale applies; a
        // code such as "fr" becomes Locale("fr") below, which is also set as the process default.
        val languageCode = AppPreferences(newBase).sharedPreferences.getString("pref_language_code", null) ?: ""
        if (languageCode.isEmpty()) {
            super.attachBaseContext(newBase)
            return
        }
        val locale = Locale(languageCode)
        val config = newBase.resources.configuration
        val localeList = LocaleList(locale)
        LocaleList.setDefault(localeList)
        config.setLocales(localeList)

        // From API 25 a new configuration context carries the locale; on older versions the base
        // resources are updated in place and the original context is reused.
        val context = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            newBase.createConfigurationContext(config)
        } else {
            newBase.resources.updateConfiguration(config, newBase.resources.displayMetrics)
            newBase
        }
        super.attachBaseContext(ContextWrapper(context))
    }

    private fun analytics(): AnalyticsLogger = AnalyticsLogger(this)

    private fun theme(): Resources.Theme = theme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // The listener below hides the bars again each time new insets arrive, for example after
        // the user swipes them into view.
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        // Re-apply the controller state whenever the decor view receives new insets
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
            insets
        }
        MActivityMainBinding.inflate(layoutInflater).also { setContentView(it.root) }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Returns the insets unchanged and applies no padding, so content under R.id.main draws
        // behind the system bars, in line with setDecorFitsSystemWindows(false).
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)!!) { _, insets -> insets }
        try {
            // The cast throws if the host fragment is missing or of another type; the exception is
            // caught and navController stays null.
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            navController = navHostFragment.navController

        } catch (ex: Exception) {
            ex.printStackTrace()
        }


        // Both coroutines run in the lifecycle scope, so they are cancelled when the activity is
        // destroyed, and their errors are printed instead of crashing the app.
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            showFullStartAd()
        }
        val connect = NoInternetDialogFragment()
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            connect.checkInternetConnectionWithRetry()
        }
    }

    /**
     * Creates the shared AdManager if none exists. It then shows the full_getstart interstitial at
     * once if it is ready, or else loads and shows it; the finish callback does nothing.
     */
    fun showFullStartAd() {
        val onAdFinished: () -> Unit = {}
        // Create the shared ad manager on first use
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(this)
        }
        val adManager = AdManager.instance!!
        if (AdManager.isInterstitialReady(this, "full_getstart")) {
            adManager.interstitial().show(this, "full_getstart", onAdFinished)
            return
        }
        adManager.interstitial().loadAndShow(this, "full_getstart", onAdFinished)
    }

    /**
     * Shows this no-internet dialog while the device has no internet connection, checking again every
     * few seconds (the dialog's button closes it until the next check); once online it is dismissed.
     */
    private suspend fun NoInternetDialogFragment.checkInternetConnectionWithRetry() {
        val connectivity = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        while (true) {
            val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
            if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                if (isAdded) dismissAllowingStateLoss()
                return
            }
            // Shows the dialog only if it is not already added and the fragment manager has not
            // saved state, because committing after onSaveInstanceState would throw. With the 3000
            // ms wait, a dialog the user closed returns within about three seconds while the
            // device stays offline.
            if (!isAdded && !supportFragmentManager.isStateSaved) show(supportFragmentManager, "no_internet")
            delay(3000)
        }
    }

    override fun onPause() {
        super.onPause()
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(this)
        }
        AdManager.instance!!
        IronSource.onPause(this)
        getSessionState().isForeground.value = false
    }

    override fun onResume() {
        super.onResume()
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(this)
        }
        AdManager.instance!!
        IronSource.onResume(this)
        getSessionState().isForeground.value = true
    }

}
