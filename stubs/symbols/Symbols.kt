// Stands in for kotlin-reflect's internal descriptor types, under the recovering tool's names: its own annotated
// element, class descriptor and type parameter marker.
package symbols

typealias CoroutineContinuation = kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated
typealias ClassSymbol = kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
typealias TypeParam = kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker
