// Stands in for an ad SDK's request and parameter source (not served), under the recovering tool's
// names: each keeps what it is handed.
package P5

/** A load request: its processor [b], key holder [c] and session store [d]. */
class o_2(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?)

/** A source of named parameters. */
class i_2(@JvmField val a: Map<String, Any?>)
