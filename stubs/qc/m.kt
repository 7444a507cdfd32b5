// Stands in for kotlin-reflect's file-private function builder of its predefined Java signature
// enhancements (SignatureEnhancementBuilder's FunctionEnhancementBuilder, not reachable from outside its
// file): it records, for one function, each parameter's and the return type's qualifiers, as
// app.dispatch3.SchemaFunctionBlock describes them.
package qc

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

class m {
    /** Each parameter's type name with its qualifiers, in order. */
    val parameters = mutableListOf<Pair<String, List<JavaTypeQualifiers>>>()

    /** The return type's name with its qualifiers, once declared. */
    var returnType: Pair<String, List<JavaTypeQualifiers>>? = null

    /** Adds a parameter of the named type. */
    fun a(type: String, vararg qualifiers: JavaTypeQualifiers) {
        parameters += type to qualifiers.toList()
    }

    /** Declares a primitive return type, which carries no qualifiers. */
    fun b(type: JvmPrimitiveType) {
        returnType = type.desc to emptyList()
    }

    /** Declares the return type. */
    fun c(type: String, vararg qualifiers: JavaTypeQualifiers) {
        returnType = type to qualifiers.toList()
    }
}
