/*
 * Resolves a value from a lazily created holder by caseIndex: 0 builds an AdConfigHolder from an
 * AdConfigModule, 1 wraps the remote config section's two values in SectionSettings, 2 returns
 * ConfigProvider.provide(), and any other index returns the section. The first read of the holder
 * creates it.
 */
package app.ads

internal class LazyProviderFunction(
        private val lazyHolder: Lazy<Any?>,
        private val caseIndex: Int
    ) : Function0<Any?> {
        override fun invoke(): Any? {
            when (caseIndex) {
                0 -> return AdConfigHolder(
                    (lazyHolder.value as AdConfigModule).configSource,
                    ((lazyHolder.value as AdConfigModule).configStore.value) as ConfigStore
                )
                1 -> {
                    val xConfig = ((lazyHolder.value as ConfigProvider).configRef().get() as RemoteConfig).section
                    return SectionSettings(
                        xConfig.primaryValue,
                        xConfig.secondaryValue
                    )
                }
                2 -> return (lazyHolder.value as ConfigProvider).provide()
                else -> return ((lazyHolder.value as ConfigProvider).configRef().get() as RemoteConfig).section
            }
        }
    }
