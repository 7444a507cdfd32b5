// Stands in for kotlin-reflect's internal KotlinType: the expected type of a property constant, passed
// through to the constant resolver.
package types

class KotlinType
