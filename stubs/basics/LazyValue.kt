// Stands in for the lazy holder in which kotlin-reflect's internal Java resolver context keeps its default type
// qualifiers (a kotlin.Lazy), as app.typeutil.NullabilityResolver reads it, under the recovering tool's name.
package basics

typealias LazyValue = Lazy<*>
