// Stands in for kotlin-reflect's internal class data and its descriptor-to-Java-class mapping (not
// public API), under the recovering tool's names, as app.navigation.FragmentLambda case 13 uses them.
package reflection

import declarations.ClassDecl

object ReflectionUtil {
    /** The Java class of [declaration], loaded by its binary name; null when no class has that name. */
    fun toJavaClass(declaration: ClassDecl): Class<*>? =
        try {
            Class.forName(declaration.binaryName)
        } catch (e: ClassNotFoundException) {
            null
        }
}

/** A reflected class's data: its Java class. */
class ClassData(val jClass: Class<*>)

/** A reflected type's data, named in error messages. */
class TypeData(private val description: String) {
    override fun toString(): String = description
}
