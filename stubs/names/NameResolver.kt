// Stands in for kotlin-reflect's internal NameResolver: the string and qualified-name tables of a metadata
// file.
package names

interface NameResolver {
    fun getString(index: Int): String

    fun getQualifiedClassName(index: Int): String
}
