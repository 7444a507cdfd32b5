// Stands in for the ad SDK's request mappers that app.ads's load coroutines hand to app.util.LoaderUtils:
// they turn a load request into the url it opens and that url into the intent that opens it.
package mappers

import android.content.Intent
import android.net.Uri
import app.ads.LoadRequest
import app.ads.SdkConfig
import java.net.URI

/** The url that a request opens, as it is. */
object ContextMapperFunction : (LoadRequest) -> String {
    override fun invoke(request: LoadRequest): String = request.url
}

/** The request's url resolved against the configuration's base url (relative urls become absolute). */
object ConfigRequestFunction : (LoadRequest, SdkConfig) -> String {
    override fun invoke(request: LoadRequest, config: SdkConfig): String =
        URI(config.baseUrl).resolve(request.url).toString()
}

/** A view intent for a url: the system browser or the app that handles it opens it. */
object ConfigMapperFunction : (String) -> Intent {
    override fun invoke(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
}
