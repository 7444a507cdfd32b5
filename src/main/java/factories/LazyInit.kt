package factories

import app.ads.AndroidComponent
import app.mixed.ComponentHolder

/**
 * The lazy service of the ad SDK's holder of its Android parts (ComponentHolder kind 10, built from an
 * [AndroidComponent]): kind 28 is that component's connectivity monitor, made on first use.
 */
class LazyInit(private val holder: ComponentHolder, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        28 -> (holder.first as AndroidComponent).connectivityLazy.value
        else -> throw IllegalArgumentException("no lazy service of kind $kind")
    }
}
