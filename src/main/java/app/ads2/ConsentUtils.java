/*
 * Reads the IAB TCF consent strings that a consent platform stores in the app's preferences and
 * turns them into a result for a ConsentResultListener. hasRequiredConsents decides full consent
 * from purpose and vendor positions, and the two count methods measure partial consent.
 * handleConsentResult combines these into exactly one of three callbacks. markConsentMessageShown
 * sets a preference flag, which the consent listeners write before they show a form.
 */
package app.ads2;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import kotlin.text.StringsKt;

import app.consent.ConsentResultListener;
import app.util.PreferenceStore;

import kotlin.collections.CollectionsKt;

public final class ConsentUtils {
    /**
     * Order matters: full consent wins first. Otherwise, no nonzero purpose or vendor character at
     * all means failure, and anything else is partial with both counts.
     */
    public static void handleConsentResult(FragmentActivity activity, ConsentResultListener callback, boolean forceShow) {
        if (hasRequiredConsents(activity)) {
            callback.onConsentResult(forceShow);
        } else if (countPurposeConsents(activity) == 0 && countVendorConsents(activity) == 0) {
            callback.onConsentFailed();
        } else {
            callback.onConsentPartial(countPurposeConsents(activity), countVendorConsents(activity));
        }
    }

    public static void markConsentMessageShown(FragmentActivity fragmentActivity) {
        PreferenceStore.getPreferences(fragmentActivity).edit().putBoolean("is_show_consent_msg_before", true).apply();
    }

    /**
     * Counts characters other than '0', so "10110" gives 3. A missing key falls back to "0" and
     * gives 0.
     */
    public static int countPurposeConsents(Activity activity) {
        String string2 = PreferenceStore.getPreferences(activity).getString("IABTCF_PurposeConsents", "0");
        return string2 == null ? 0 : StringsKt.replace(string2, "0", "", false).length();
    }

    public static int countVendorConsents(Activity activity) {
        String string2 = PreferenceStore.getPreferences(activity).getString("IABTCF_VendorConsents", "0");
        return string2 == null ? 0 : StringsKt.replace(string2, "0", "", false).length();
    }

    /**
     * Missing keys become empty strings, so every position reads as not granted and the result is
     * false.
     */
    public static boolean hasRequiredConsents(Activity activity) {
        SharedPreferences preferences = PreferenceStore.getPreferences(activity);
        String string = preferences.getString("IABTCF_PurposeConsents", "");
        String purposeConsents = string == null ? "" : string;
        String string2 = preferences.getString("IABTCF_VendorConsents", "");
        String vendorConsents = string2 == null ? "" : string2;
        String string3 = preferences.getString("IABTCF_VendorLegitimateInterests", "");
        String vendorInterests = string3 == null ? "" : string3;
        String string4 = preferences.getString("IABTCF_PurposeLegitimateInterests", "");
        String purposeInterests = string4 == null ? "" : string4;
        // Vendor position 755 is read from both the consent string and the legitimate-interest
        // string.
        boolean hasVendorConsent = hasConsentBit(755, vendorConsents);
        boolean hasVendorInterest = hasConsentBit(755, vendorInterests);
        // These purposes need explicit consent.
        for (Object purpose : (Iterable) CollectionsKt.listOf(new Integer[]{1, 3, 4})) {
            if (!hasConsentBit(((Number) purpose).intValue(), purposeConsents)) {
                return false;
            }
        }
        // Vendor consent is required here, even if the later purposes would pass on legitimate
        // interest alone.
        if (!hasVendorConsent) {
            return false;
        }
        // These purposes accept either legitimate interest or consent.
        for (Object purpose : (Iterable) CollectionsKt.listOf(new Integer[]{2, 7, 9, 10})) {
            int purposeId = ((Number) purpose).intValue();
            if (!(hasConsentBit(purposeId, purposeInterests) && hasVendorInterest || hasConsentBit(purposeId, purposeConsents) && hasVendorConsent)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Positions are 1-based. For "0101", position 2 is true and position 1 is false, and position
     * 5 is false because the string is too short.
     */
    public static boolean hasConsentBit(int i, String str) {
        return str.length() >= i && str.charAt(i - 1) == '1';
    }
}
