/*
 * Returns one service held by an SdkModule, chosen by caseIndex: 0 section settings, 1 config
 * holder, 2 registry, any other index the tracker.
 */
package app.ads

internal class ServiceProviderFunction(
        private val holder: SdkModule,
        private val caseIndex: Int
    ) : Function0<Any> {
        override fun invoke(): Any =
            when (caseIndex) {
                0 -> holder.sectionSettings.value as SectionSettings
                1 -> holder.adConfigHolder.value as AdConfigHolder
                2 -> holder.adRegistry.value as AdRegistry
                else -> holder.adTracker.value as AdTracker
            }
    }
