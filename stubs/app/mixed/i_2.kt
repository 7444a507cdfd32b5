// Stands in for an ad SDK's internal impression tracker part (shortened name, merged into app.mixed by
// the recovering tool), which di.DefinitionFactory builds from four dependencies; it keeps them.
package app.mixed

class i_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?)
