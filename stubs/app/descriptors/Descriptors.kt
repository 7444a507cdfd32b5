// Stands in for kotlin-reflect's internal descriptor types in the recovering tool's shape: class and
// classifier descriptors, the inner-classes scope, and the function copy builder (whose real methods carry
// other names); kotlin-reflect's own Name, FunctionDescriptor and the rest are used where they fit.
package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import types.KotlinType
import types.TypeConstructor

interface ClassifierDescriptor {
    fun getOriginal(): ClassifierDescriptor
}

interface ClassDescriptor : ClassifierDescriptor {
    fun getInnerClassesScope(): ClassifierScope?

    fun getTypeConstructor(): TypeConstructor
}

interface ClassifierScope {
    fun getContributedClassifier(name: Name, location: LookupLocation): ClassifierDescriptor?
}

interface FunctionCopyBuilder {
    fun asBuilder(): FunctionCopyBuilder
    fun withOwner(owner: ClassDescriptor): FunctionCopyBuilder
    fun withOwnerScope(substitution: TypeSubstitution): FunctionCopyBuilder
    fun withModality(modality: Int): FunctionCopyBuilder
    fun withVisibility(visibility: DescriptorVisibility): FunctionCopyBuilder
    fun withKind(kind: Int): FunctionCopyBuilder
    fun withName(name: Name): FunctionCopyBuilder
    fun withTypeParams(parameters: List<*>): FunctionCopyBuilder
    fun withSupertype(type: KotlinType): FunctionCopyBuilder
    fun withAnnotations(additionalAnnotations: Annotations): FunctionCopyBuilder
    fun markInline(): FunctionCopyBuilder
    fun markCompanion(): FunctionCopyBuilder
    fun markExternal(): FunctionCopyBuilder
    fun markOpen(): FunctionCopyBuilder
    fun markData(): FunctionCopyBuilder
    fun markFunInterface(): FunctionCopyBuilder
    fun build(): FunctionDescriptor
}
