/*
 * Either registers a Koin definition or builds an intent, depending on variant. Variant 0 takes a
 * Module and registers context as a root-scope Application singleton that also resolves as
 * Context. Any other variant takes a URL string and returns an Intent for EmbeddedBrowserActivity
 * carrying it under KEY_INTENT_URL.
 */
package di

import android.app.Application
import android.content.Context
import android.content.Intent

import com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.indexKey
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named

class AppModule(
    val context: Context,
    val variant: Int
) : Function1<Any?, Any?> {

    @OptIn(KoinInternalApi::class)
    override fun invoke(p1: Any?): Any? {
        val context = this.context
        return when (variant) {
            0 -> {
                val module = p1 as Module
                // Application singleton, also bound as Context
                val definition = DefinitionFactory(context, 0)
                val kind = Kind.Singleton
                val primaryType = Application::class
                // ScopeRegistry.rootScopeQualifier is internal to Koin; its value is the "_root_" StringQualifier.
                val scopeQualifier = named("_root_")
                val beanDefinition = BeanDefinition(scopeQualifier, primaryType, null, definition, kind, emptyList())
                val factory = SingleInstanceFactory(beanDefinition)
                // This registers the factory under Application; the Context binding below reuses
                // the same factory, so both types resolve to one instance.
                module.indexPrimaryType(factory)
                val secondaryType = Context::class
                // Context must be added to the definition's types and also keyed in module.mappings under
                // the same scope qualifier.
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + secondaryType
                val mapping = indexKey(secondaryType, null, scopeQualifier)
                module.mappings.put(mapping, factory)
                Unit
            }
            else -> {
                val url = p1 as String
                Intent(context, EmbeddedBrowserActivity::class.java).putExtra("KEY_INTENT_URL", url)
            }
        }
    }
}
