// Stand-in for kotlin-reflect's internal declaration descriptors (kotlin.reflect.jvm.internal.impl
// .descriptors, not public API), under the recovering tool's names: the kinds of declaration that
// the callable-reference visitor in app.ads.adapter.AdAdapterHolder tells apart.
package declarations

import descriptor.FunctionDecl

interface ClassDecl {
    /** The JVM binary name of the class (Outer$Inner), by which a class loader finds it. */
    val binaryName: String
}
interface ModuleDecl
interface PackageFragmentDecl
interface PackageViewDecl
interface TypeParameterDecl
interface ValueParameterDecl
interface ReceiverParameterDecl
interface ConstructorDecl : FunctionDecl
interface PropertyGetterDecl : FunctionDecl
interface PropertySetterDecl : FunctionDecl

/** A property: its receivers decide the arity of its reference, [isVar] its mutability. */
interface PropertyDecl {
    val dispatchReceiver: ReceiverParameterDecl?
    val extensionReceiver: ReceiverParameterDecl?
    val isVar: Boolean
}
