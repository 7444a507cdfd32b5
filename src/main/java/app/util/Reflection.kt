package app.util

/**
 * 扩展工具函数集合.
 */

/**
 * DSL 构建器.
 */
inline fun buildOptions(configure: F1.Q.() -> Unit): F1.P_2 {
    val builder = F1.Q().apply(configure)
    return with(builder) {
        F1.P_2(
            b,
            c,
            d,
            e,
            f,
            a.a,
            a.b,
            a.c,
            a.d
        )
    }
}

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
