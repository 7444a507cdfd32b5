// Stands in for kotlin-reflect's private type-qualifier constants of its predefined Java signature
// enhancements (not part of its public API): a nullable, a not-platform and a not-null qualifier, built
// with kotlin-reflect's own JavaTypeQualifiers, as app.dispatch3.SchemaFunctionBlock passes them.
package qc

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

object j_2 {
    /** A type that may hold null. */
    @JvmField val a = JavaTypeQualifiers(NullabilityQualifier.NULLABLE, null, false, false)

    /** A type that is not flexible (no platform type). */
    @JvmField val b = JavaTypeQualifiers(NullabilityQualifier.NOT_NULL, null, false, false)

    /** A type that is definitely not null. */
    @JvmField val c = JavaTypeQualifiers(NullabilityQualifier.NOT_NULL, null, true, false)
}
