package app.util

import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

/**
 * 扩展工具函数集合.
 */

/**
 * DSL 构建器.
 */
fun buildOptions(configure: NavOptionsBuilder.() -> Unit): NavOptions =
    // NavOptionsBuilder.build() is internal; navOptions() runs configure on a new builder and builds it.
    navOptions(configure)

/**
 * 类加载器工具.
 */
fun ClassLoader?.loadClassOrNull(fqName: String): Class<*>? = try {
    // With initialize set to false, static initializers don't run. Loading errors other than
    // ClassNotFoundException still propagate.
    Class.forName(fqName, false, this)
} catch (e: ClassNotFoundException) {
    null
}
