// Stand-in for an outside library's record under the recovering tool's name: the two flags (b, c) that
// app.util.AdConfigJson's filterEnabledKeys reads (that use doesn't tell which library it is).
package F1

class j_2(@JvmField val b: Boolean, @JvmField val c: Boolean)
