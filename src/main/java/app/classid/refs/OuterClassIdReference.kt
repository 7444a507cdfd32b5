/*
 * Wraps the outerClassId getter of ClassId as a one-argument function reference that also reports
 * the getter's name, owner class and JVM signature.
 */
package app.classid.refs

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.name.ClassId

class OuterClassIdReference(arity: Int) : FunctionReference(arity), Function1<Any?, Any?> {

    override val name: String
        get() = "getOuterClassId"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ClassId::class.java)
    }

    override fun getSignature(): String {
        return "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;"
    }

    override fun invoke(p0: Any?): Any? {
        // A null or non-ClassId argument makes this cast throw.
        return (p0 as ClassId).outerClassId
    }

    companion object {
        @JvmField
        val INSTANCE = OuterClassIdReference(1)
    }
}
