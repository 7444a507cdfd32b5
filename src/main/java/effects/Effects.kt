package effects

/** Work registered for as long as a lifecycle owner lives (LifecycleEventHandler kind 1 removes it on destroy). */
interface Effect

/** The effects registered per owner; each leaves the registry when its owner is destroyed. */
class EffectRegistry {
    private val effects = mutableListOf<Effect>()

    fun add(effect: Effect) {
        effects.add(effect)
    }

    fun remove(effect: Effect): Boolean = effects.remove(effect)
}
