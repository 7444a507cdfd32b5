// Stands in for kotlin-reflect's internal type marker (any type its type system handles), under the recovering
// tool's name: kotlin-reflect's own KotlinTypeMarker.
package markers

typealias TypeMarker = kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
