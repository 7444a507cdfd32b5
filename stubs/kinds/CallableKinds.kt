// Stands in for the shrinker's enum-unboxing helper of kotlin-reflect's AnnotatedCallableKind: the kinds
// FUNCTION, PROPERTY, PROPERTY_GETTER, PROPERTY_SETTER are the constants 1..4.
package kinds

object CallableKinds {
    /** The enum ordinal of the unboxed [kind], e.g. 2 (PROPERTY) gives 1. */
    @JvmStatic
    fun ordinal(kind: Int): Int = kind - 1
}
