/*
 * Maps an integer variant to one value per call, such as an adapter, a collection, a config or
 * analytics helper, a Handler or the current time; callers get it typed as Any and must cast it.
 */
package app.filter.tasks

import android.os.Handler
import ads.AppOpenManager
import app.ads2.ConsentUtils
import app.analytics.AnalyticsLogger
import app.config.RemoteConfigManager
import app.filter.adapter.BattleAdapter
import adapter.FilterAdapter
import adapter.FilterDiffCallback
import app.guideline.GuidelineAdapter
import kotlinx.coroutines.SupervisorJob
import com.veltelix.pirates.team.dress.filter.data.model.Category
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.language_onboard.data.model.Language
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

// Supplies the instance selected by the variant index.
internal class ProviderFactory(private val variant: Int) : () -> Any {
    /**
     * Variants outside 0 to 16, negative ones included, fall to the else branch and get a new
     * main-thread scope whose SupervisorJob keeps one failed child from cancelling others.
     */
    override fun invoke(): Any = when (variant) {
        0 -> BattleAdapter()
        1 -> BattleAdapter()
        2 -> FilterAdapter(null)
        3 -> GuidelineAdapter(FilterDiffCallback(3))
        4 -> Unit
        5 -> Category.entries
        6 -> ArrayList<String>()
        7 -> setOf(Language.RUSSIA, Language.ITALIA, Language.ROMANIA, Language.VIETNAMESE, Language.NETHERLANDS)
        8 -> ConsentUtils()
        9 -> HashMap<String, Any>()
        // Throws NullPointerException if no instance has been set.
        10 -> AppOpenManager.instance!!
        11 -> Handler()
        12 -> Unit
        13 -> System.currentTimeMillis()
        14 -> Firebase.remoteConfig
        15 -> RemoteConfigManager()
        16 -> AnalyticsLogger()
        else -> CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    }
}
