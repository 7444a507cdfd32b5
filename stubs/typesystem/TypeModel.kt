// Stands in for kotlin-reflect's internal KotlinType and TypeConstructor (not public API), under the
// recovering tool's names: a type and the declaration its constructor names.
package typesystem

interface TypeModel {
    fun typeConstructor(): TypeConstructor
}

interface TypeConstructor {
    /** The declaration (a class, type parameter, ...) that this constructor stands for. */
    fun declaration(): Any?
}
