/*
 * Builds the settings screen: inflateBinding checks the layout's child views and returns a
 * SettingBinding, setupListeners routes six row layouts to this fragment's onClick, and setupViews
 * hides the privacy-options row unless the consent status calls for it. onClick works out which
 * row was tapped from the view id, which matches an id checked in inflateBinding. Depending on the
 * row, it navigates, shares a store link, opens the rate sheet or the privacy policy page, or
 * reruns the consent info update. The ads manager is a shared instance created on first need by
 * whichever path reaches it first, and onResume logs a screen view on every resume.
 */
package com.veltelix.pirates.team.dress.filter.ui.fragments.setting

import P2.RateAppBottomSheetFragment
import app.ads2.AdManager as AdsManager
import app.ads2.ConsentUpdateListener
import analytics.AnalyticsModule
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import androidx.viewbinding.ViewBinding
import app.base.LifecycleHost
import ui.binding.SettingBinding
import app.util.navigateTo
import app.util.setNavigationClickListener
import java.util.concurrent.atomic.AtomicBoolean

class SettingFragment : LifecycleHost<SettingBinding>(), View.OnClickListener {

    // Binds the required child views; the first missing one is reported by its resource name.
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        // Because id is updated before every lookup, falling out at any level leaves the id of the
        // view that failed; for example, a missing share row leaves the share row's id for the
        // error below. The first LinearLayout and the toolbar must exist but are not kept in the
        // binding.
        val view = inflater.inflate(2131558590, group, false)
        var id = 2131362447
        if (androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, 2131362447) != null) {
            id = 2131362453
            val layoutPrivacyOptions = androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, 2131362453)
            if (layoutPrivacyOptions != null) {
                id = 2131362456
                val layoutNavigation = androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, 2131362456)
                if (layoutNavigation != null) {
                    id = 2131362459
                    val layoutSecondNavigation = androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, 2131362459)
                    if (layoutSecondNavigation != null) {
                        id = 2131362461
                        val layoutPrivacyPolicy = androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, 2131362461)
                        if (layoutPrivacyPolicy != null) {
                            id = 2131362462
                            val layoutRateApp = androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, 2131362462)
                            if (layoutRateApp != null) {
                                id = 2131362463
                                val layoutShareApp = androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, 2131362463)
                                if (layoutShareApp != null) {
                                    id = 2131363049
                                    if (androidx.viewbinding.ViewBindings.findChildViewById<MaterialToolbar>(view, 2131363049) != null) {
                                        // The root cast throws ClassCastException if the inflated
                                        // layout's root is not a ConstraintLayout.
                                        return SettingBinding(
                                            view as ConstraintLayout,
                                            layoutPrivacyOptions,
                                            layoutNavigation,
                                            layoutSecondNavigation,
                                            layoutPrivacyPolicy,
                                            layoutRateApp,
                                            layoutShareApp
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id into its full
        // package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {
        setNavigationClickListener(null)

        // Every row shares this fragment as listener, and onClick tells them apart by view id;
        // binding!! throws if the view binding does not exist yet, so this must run while the view
        // is alive.
        binding!!.layoutShareApp.setOnClickListener(this)
        binding!!.layoutNavigation.setOnClickListener(this)
        binding!!.layoutRateApp.setOnClickListener(this)
        binding!!.layoutPrivacyPolicy.setOnClickListener(this)
        binding!!.layoutPrivacyOptions.setOnClickListener(this)
        binding!!.layoutSecondNavigation.setOnClickListener(this)
    }

    override fun setupViews() {
        // Does nothing when the fragment has no activity. The ads manager is created here only if
        // no earlier path set the shared instance, so it keeps the context of whichever caller
        // came first.
        activity?.let {
            val privacyOptionsLayout = binding!!.layoutPrivacyOptions
            if (AdsManager.instance == null) {
                AdsManager.instance = AdsManager(it)
            }
            val adsManager = AdsManager.instance!!
            // Makes sure the consent manager is created.
            adsManager.consentUtils.value
            // The row shows only for REQUIRED or OBTAINED, so UNKNOWN and NOT_REQUIRED hide it;
            // visibility is set only here, from the consent information stored at view setup.
            val consentStatus = UserMessagingPlatform.getConsentInformation(it).consentStatus
            privacyOptionsLayout.visibility =
                if (consentStatus != ConsentInformation.ConsentStatus.REQUIRED &&
                    consentStatus != ConsentInformation.ConsentStatus.OBTAINED
                ) View.GONE else View.VISIBLE
        }
    }

    override fun onClick(view: View?) {
        // requireContext throws if the fragment is not attached; the app name is read on every
        // click, though only the share and rate branches use it.
        val context = requireContext()
        val appName = context.getString(2132017183)
        when (view?.id) {
            2131362459 -> {
               navigateTo(2131362429, null)
            }

            // Share row: sends plain text with the app name as subject and a body ending in a
            // store listing address built from this package name; any exception is caught and
            // ignored.
            2131362463 -> {
                try {
                    val packageName = context.packageName
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.setType("text/plain")
                    intent.putExtra(Intent.EXTRA_SUBJECT, appName)
                    // trimIndent drops the blank first and last lines around the message text.
                    val body =
                        "\n               I would like invite you to download this app\n\nhttps://play.google.com/store/apps/details?id=" + packageName + "\n               "
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        body.trimIndent()
                    ) //trimIndent(): remove the space in the body.
                    context.startActivity(Intent.createChooser(intent, "Choose one"))
                } catch (e: Exception) {
                }
            }

            2131362456 -> {
                navigateTo(2131362192, null)
            }

            // The rate sheet is shown only while the fragment is added and not detached, because
            // it goes through the child fragment manager; it gets the app name and a feedback
            // address as arguments.
            2131362462 -> {
                if (isAdded && !isDetached) {
                    val rateAppSheet = RateAppBottomSheetFragment().apply {
                        arguments = bundleOf(
                            "email" to "feedback@mail.example",
                            "appName" to appName
                        )
                    }
                    rateAppSheet.show(childFragmentManager, "RateAppBottomSheetFragment")
                }
            }

            // Opens the policy page with ACTION_VIEW; a failure such as ActivityNotFoundException
            // is printed and the screen stays as it is.
            2131362461 -> {
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://privacy.example/policy".toUri()
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Privacy options row: refreshes the consent information and hands the result to
            // ConsentUpdateListener, which reports back through SettingsConsentListener.
            2131362453 -> {
                activity?.let {
                    val consentCallback = SettingsConsentListener(it)
                    if (AdsManager.instance == null) {
                        AdsManager.instance = AdsManager(it)
                    }
                    val adsManager = AdsManager.instance!!
                    val consentManager = adsManager.consentUtils.value
                    // Both flags start true and are shared by the update listener and the failure
                    // lambda below, so a flag cleared by one is seen by the other.
                    val isFirstTime = AtomicBoolean(true)
                    val shouldNotify = AtomicBoolean(true)
                    // canRequestAds and the privacy-options requirement are read before the
                    // update, so the listener receives the values from before this request.
                    val canRequestAds = UserMessagingPlatform.getConsentInformation(it).canRequestAds()
                    val consentInformation = UserMessagingPlatform.getConsentInformation(it)
                    val isPrivacyOptionsRequired = consentInformation.privacyOptionsRequirementStatus ==
                            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
                    // The request sets no debug settings and tags the user as not under the age of
                    // consent.
                    consentInformation.requestConsentInfoUpdate(
                        it,
                        ConsentRequestParameters.Builder().setConsentDebugSettings(null)
                            .setTagForUnderAgeOfConsent(false).build(),
                        ConsentUpdateListener(
                            isPrivacyOptionsRequired,
                            consentManager,
                            it,
                            consentCallback,
                            shouldNotify,
                            isFirstTime,
                            canRequestAds
                        ),
                        // Only the first error of a request is reported, as with the update listener.
                        { error -> if (shouldNotify.getAndSet(false)) consentCallback.onConsentFormError(error) }
                    )
                }
            }
        }
    }

    /**
     * Logs a screen_view event on each resume, with SettingFragment as both screen name and class;
     * a new AnalyticsModule is built from the context on every call.
     */
    override fun onResume() {
        super.onResume()
        val context = requireContext()
        val analyticsService = AnalyticsModule(context).eventTracker()
        analyticsService.logger().logEvent(
            bundleOf("screen_name" to "SettingFragment", "screen_class" to "SettingFragment"),
            "screen_view"
        )
    }
}
