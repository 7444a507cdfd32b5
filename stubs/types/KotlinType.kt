// Stands in for kotlin-reflect's internal KotlinType: the expected type of a property constant, passed
// through to the constant resolver; its constructor gives the supertypes and the declaring classifier.
package types

import app.descriptors.ClassifierDescriptor

interface KotlinType {
    fun getConstructor(): TypeConstructor
}

interface TypeConstructor {
    fun getSupertypes(): Collection<KotlinType>

    fun getDeclarationDescriptor(): ClassifierDescriptor?
}
