// Stands in for kotlin-reflect's internal fully qualified name, under the recovering tool's name: its own FqNameUnsafe.
package naming

typealias QualifiedName = kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
