/*
 * Static helpers that assemble Open Measurement session pieces from an ad format code.
 * buildVerificationResources turns raw verification entries into checked script resources.
 * createAdSessionContext uses it to build a native-injection context, or builds an HTML context
 * around the web view when the format is 2. buildVideoConfig maps the format to a creative type
 * and an impression owner, and createMediaEvents attaches a single media-events object to a
 * native, unstarted session. The last three catch and log their validation errors, returning null
 * or a list without the failed part.
 */
package app.ads;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import app.dispatch.NoWhenBranchException;
import app.enums.Ordinals;
import app.measurement.MeasurementContext;
import app.mixed.FilterRankingBinding;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/* ============ Session Builders ============ */

public final class OpenMeasurementSessionBuilder {

    /**
     * Build MediaEvents tracking if AdFormat and AdSession allow.
     */
    public static AdEventsWrapper createMediaEvents(int adFormat, AdSessionImpl session) {
        // Format 2 is the code that createAdSessionContext treats as HTML; no media events are
        // made for it, and the caller gets null.
        if (adFormat == 2) {
            return null;
        }
        // The checks run in this order, so a session whose media-events owner is not the native
        // bridge fails before the started and finished checks.
        if (((BridgeType) session.configuration.mediaEventsOwner) != BridgeType.NATIVE) {
            throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        }
        if (session.started) {
            throw new IllegalStateException("AdSession is started");
        }
        AdUtils.checkSessionNotFinished(session);
        AdSessionInternals internals = session.internals;
        // Allows at most one media-events object per session; a second call throws rather than
        // replacing the stored one.
        if (internals.mediaEvents != null) {
            throw new IllegalStateException("MediaEvents already exists for AdSession");
        }
        AdEventsWrapper MediaEvents = new AdEventsWrapper(session);
        // Stored on the session internals before returning, so the duplicate check above catches
        // the next call.
        internals.mediaEvents = MediaEvents;
        return MediaEvents;
    }

    /**
     * Wraps verification resources (VerificationResource -> verificationScriptResource)
     */
    public static ArrayList<VerificationScriptResource> buildVerificationResources(
            List<VerificationScriptResource> extraResources,
            List<VerificationResource> verificationResources,
            boolean isNative)
    {
        ArrayList<VerificationScriptResource> finalList = new ArrayList<>();
        // When isNative is false, the raw verification entries are ignored and only extraResources
        // are returned.
        if (isNative) {
            List<VerificationScriptResource> wrapped;
            try {
                ArrayList<VerificationScriptResource> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(verificationResources, 10));
                for (VerificationResource ve : verificationResources) {
                    URL url;
                    try {
                        // A malformed URL is logged and left null, and the requireNotNull check
                        // below then rejects the entry.
                        url = new URL(ve.url);
                    } catch (Exception e2) {
                        AdUtils.logDebug("buildVerificationResources invalid url", e2);
                        url = null;
                    }
                    String vendorKey = ve.vendorKey;
                    String params = ve.parameters;
                    // If any check throws, the loop stops and the catch runs; items go into a
                    // local list that joins finalList only after the loop, so one bad entry drops
                    // every converted entry.
                    AdUtils.requireNotEmpty(vendorKey, "VendorKey is null or empty");
                    AdUtils.requireNotNull(url, "ResourceURL is null");
                    AdUtils.requireNotEmpty(params, "VerificationParameters is null or empty");
                    list.add(new VerificationScriptResource(vendorKey, url, params));
                }
                wrapped = list;
                finalList.addAll(wrapped);
            } catch (Exception e) {
                AdUtils.logDebug("buildVerificationResources error", e);
                // Adds nothing, which leaves finalList empty before the extras are appended.
                finalList.addAll(EmptyList.INSTANCE);
            }
        }
        // The extra resources always come after any converted entries.
        finalList.addAll(extraResources);
        return finalList;
    }

    /**
     * Builds the session configuration for the given adFormat.
     */
    public static FilterRankingBinding buildVideoConfig(int adFormat) {
        try {
            CreativeType creativeType = CreativeType.NATIVE_DISPLAY;
            // Ordinals.indexOf maps the format code to a case index: 1 gives HTML_DISPLAY, 2
            // VIDEO, 3 AUDIO, and 0 or 4 keep NATIVE_DISPLAY.
            switch (Ordinals.indexOf(adFormat)) {
                case 0:
                case 4:
                    break;
                case 1:
                    creativeType = CreativeType.HTML_DISPLAY;
                    break;
                case 2:
                    creativeType = CreativeType.VIDEO;
                    break;
                case 3:
                    creativeType = CreativeType.AUDIO;
                    break;
                default:
                    // Indices outside 0 to 4 throw NoWhenBranchException here.
                    throw new NoWhenBranchException(0);
            }
            BridgeType impressionType = BridgeType.NATIVE;
            // Every index except 1 keeps the NATIVE impression owner; index 1 gets NONE.
            switch (Ordinals.indexOf(adFormat)) {
                case 0:
                case 2:
                case 3:
                case 4:
                    break;
                case 1:
                    impressionType = BridgeType.NONE;
                    break;
                default:
                    throw new NoWhenBranchException(0);
            }
            if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT) {
                throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
            }
            return new FilterRankingBinding(creativeType, impressionType);
        } catch (IllegalArgumentException e) {
            // An argument error is logged, and the caller receives null instead of a config.
            AdUtils.logDebug("buildAdSessionVideoConfig error", e);
            return null;
        }
    }

    /**
     * Creates a MeasurementContext for the given adFormat.
     */
    public static MeasurementContext createAdSessionContext(
            OmidScriptInjector partner,
            String omidScript,
            List<VerificationScriptResource> resources,
            boolean includeOmidVerification,
            List<VerificationResource> verificationResources,
            int adFormat,
            AdWebView webView)
    {
        MeasurementContext context = null;
        // Format 2 builds an HTML context bound to the web view, with no script and no resources.
        // Other formats build a native context that carries the script and the merged resources
        // but no web view.
        if (adFormat == 2) {
            try {
                // If the partner check throws, the error is logged and the method returns null.
                AdUtils.requireNotNull(partner, "Partner is null");
                context = new MeasurementContext(partner, webView, null, null, InjectionType.HTML);
            } catch (IllegalArgumentException e) {
                AdUtils.logDebug("buildHtmlContext error", e);
            }
        } else {
            try {
                // Resources are built before the partner and script checks, so this work is done
                // even when those checks then fail and null is returned.
                ArrayList<VerificationScriptResource> allRes = buildVerificationResources(resources, verificationResources, includeOmidVerification);
                AdUtils.requireNotNull(partner, "Partner is null");
                AdUtils.requireNotNull(omidScript, "OM SDK JS script content is null");
                context = new MeasurementContext(partner, null, omidScript, allRes, InjectionType.NATIVE);
            } catch (IllegalArgumentException e2) {
                AdUtils.logDebug("buildNativeContext error", e2);
            }
        }
        return context;
    }
}
