package di

import android.app.Application
import android.content.Context
import android.content.Intent

import com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity

class AppModule(
    val context: Context,
    val variant: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val context = this.context
        return when (variant) {
            // Registers the Application as a singleton and maps Context to the same factory, so
            // both types resolve to one instance.
            0 -> {
                val module = p1 as de.a_2
                // Application singleton, also bound as Context
                val definition = DefinitionFactory(context, 0)
                val kind = Zd.c_2.Singleton
                val primaryType = Application::class
                val scopeQualifier = ge.a_2.e
                val beanDefinition = Zd.b_2(scopeQualifier, primaryType, definition, kind)
                val factory = be.c_2(beanDefinition)
                module.a(factory)
                val secondaryType = Context::class
                // Context must be added to the definition's types and also keyed in module.c under
                // the same scope qualifier.
                beanDefinition.e = beanDefinition.e + secondaryType
                val mapping = app.util.E6_2.a(secondaryType, scopeQualifier)
                module.c.put(mapping, factory)
                Unit
            }
            else -> {
                val url = p1 as String
                // The Intent is only built and returned here, not started.
                Intent(context, EmbeddedBrowserActivity::class.java).putExtra("KEY_INTENT_URL", url)
            }
        }
    }
}
