// Stands in for kotlin-reflect's internal default type qualifiers and annotation applicability types, under the
// recovering tool's names: kotlin-reflect's own classes.
package defaults

typealias QualifierDefaults = kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
typealias ResolutionHints = kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType
