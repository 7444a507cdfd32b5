// Stands in for the open-measurement SDK's ad session context (not served): the partner, and either
// the web view of an HTML ad or the script and verification resources of a native one.
package app.measurement

import app.ads.AdWebView
import app.ads.InjectionType
import app.ads.OmidScriptInjector
import app.ads.VerificationScriptResource

class MeasurementContext(
    @JvmField val partner: OmidScriptInjector,
    @JvmField val webView: AdWebView?,
    @JvmField val omidScript: String?,
    @JvmField val resources: List<VerificationScriptResource>?,
    @JvmField val injectionType: InjectionType,
)
