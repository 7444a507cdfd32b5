/*
 * Acts as a one-argument function whose behaviour is chosen by kind. Kinds 0 and 1 return a
 * Boolean telling whether name equals the argument string or the first element of a pair. Every
 * other kind casts the argument to m and calls a, b or c with name and a fixed set of j_2 values,
 * sometimes several calls in order. The result of each kind is the value of its last expression.
 */
package app.dispatch3

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType as c_2
import qc.j_2
import qc.m

// kind 0 and 1 test for a name match, every other kind configures the builder it receives
class SchemaFunctionBlock(
    val name: String,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(builder: Any?): Any? = when (kind) {
        // A null argument yields false, since name is non-null.
        0 -> name == builder as String?
        1 -> name == (builder as Pair<*, *>).first
        // Each call spreads a new array into the vararg, so no array is shared between
        // invocations.
        2 -> (builder as m).a(name, *arrayOf(j_2.b, j_2.b))
        3 -> (builder as m).a(name, *arrayOf(j_2.b))
        4 -> { builder as m; builder.a(name, *arrayOf(j_2.b)); builder.a(name, *arrayOf(j_2.b)) }
        5 -> { builder as m; builder.a(name, *arrayOf(j_2.b)); builder.c(name, *arrayOf(j_2.b)) }
        6 -> with(builder as m) { a(name, *arrayOf(j_2.b)); a(name, *arrayOf(j_2.b)); c(name, *arrayOf(j_2.b)) }
        7 -> (builder as m).c(name, *arrayOf(j_2.b))
        // After the a call, b is called with the BOOLEAN primitive type rather than with name.
        8 -> { builder as m; builder.a(name, *arrayOf(j_2.b, j_2.b)); builder.b(c_2.BOOLEAN) }
        9 -> (builder as m).c(name, *arrayOf(j_2.b, j_2.b))
        10 -> (builder as m).c(name, *arrayOf(j_2.b, j_2.b))
        11 -> (builder as m).a(name, *arrayOf(j_2.b, j_2.b))
        12 -> (builder as m).a(name, *arrayOf(j_2.b, j_2.b, j_2.b))
        // The final c call passes j_2.a directly instead of spreading an array.
        13 -> { builder as m; builder.a(name, *arrayOf(j_2.b)); builder.a(name, *arrayOf(j_2.b)); builder.c(name, j_2.a) }
        14 -> { builder as m; builder.a(name, *arrayOf(j_2.b)); builder.a(name, *arrayOf(j_2.b)); builder.c(name, j_2.a) }
        15 -> { builder as m; builder.a(name, *arrayOf(j_2.b)); builder.a(name, *arrayOf(j_2.b)); builder.a(name, *arrayOf(j_2.b)); builder.b(c_2.BOOLEAN) }
        16 -> with(builder as m) { a(name, *arrayOf(j_2.b, j_2.b, j_2.b, j_2.b)) }
        17 -> (builder as m).c(name, *arrayOf(j_2.b, j_2.c))
        18 -> (builder as m).c(name, *arrayOf(j_2.c))
        19 -> (builder as m).a(name, *arrayOf(j_2.b, j_2.c))
        20 -> (builder as m).c(name, *arrayOf(j_2.a))
        21 -> { builder as m; builder.a(name, *arrayOf(j_2.b)); builder.b(c_2.BOOLEAN) }
        else -> { builder as m; builder.a(name, *arrayOf(j_2.b)); builder.a(name, *arrayOf(j_2.b)); builder.b(c_2.BOOLEAN) }
    }
}
