// Stands in for an ad SDK's internal view components under the recovering tool's names (no registry
// serves that SDK's internals): di.DefinitionFactory builds the parts of an ad view from the fields of
// the dependency holder d0 and joins them in h5_2, and builds t3_2 from a callback, an event target,
// a source and the shared J2_2 that the SDK's component i5_2 provides. Each part keeps what it is handed.
package Q4

import java.util.function.Supplier

/** The dependencies that the ad view's parts are built from. */
class d0 {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null
    @JvmField var h_3: Any? = null
    @JvmField var i: Any? = null
    @JvmField var j: Any? = null
    @JvmField var l: Any? = null
    @JvmField var m_2: Any? = null
    @JvmField var n: Any? = null
    @JvmField var o: Any? = null
    @JvmField var p: Any? = null
    @JvmField var q: Any? = null
    @JvmField var r: Any? = null
}

/** The ad's impression view part. */
class I4_2(vararg parts: Any?) {
    @JvmField val parts: List<Any?> = parts.toList()
}

/** The ad's click part. */
class n0_2(vararg parts: Any?) {
    @JvmField val parts: List<Any?> = parts.toList()
}

/** The ad's layout part, laid out in [group]. */
class H2_2(
    @JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val group: android.view.ViewGroup,
    @JvmField val d: Any?, @JvmField val e: Any?, @JvmField val f: Any?,
)

/** The ad view: its dependencies and its parts. */
class h5_2(
    @JvmField val dependency: d0, @JvmField val view: I4_2, @JvmField val click: n0_2,
    @JvmField val tracker: app.mixed.i_2, @JvmField val layout: H2_2,
)

interface z2_2
interface J1_2
interface J2_2
interface v0_2

/** Joins a callback, an event target, a source and the shared J2_2. */
class t3_2(@JvmField val a: z2_2, @JvmField val b: J1_2, @JvmField val c: v0_2, @JvmField val d: J2_2)

/** The SDK's component, [b] once the SDK has set it up; its graph [a] hands out the shared parts. */
class i5_2(@JvmField val a: Graph) {
    fun interface Graph {
        fun d(): Providers
    }

    fun interface Providers {
        fun b(): Supplier<*>
    }

    companion object {
        lateinit var b: i5_2
    }
}
