// Stand-in for kotlin-reflect's internal declaration visitor and function descriptor (not public
// API), under the recovering tool's names.
package descriptor

import aliases.TypeAliasDecl
import declarations.ClassDecl
import declarations.ConstructorDecl
import declarations.ModuleDecl
import declarations.PackageFragmentDecl
import declarations.PackageViewDecl
import declarations.PropertyDecl
import declarations.PropertyGetterDecl
import declarations.PropertySetterDecl
import declarations.ReceiverParameterDecl
import declarations.TypeParameterDecl
import declarations.ValueParameterDecl

/**
 * Empty here, unlike kotlin-reflect's FunctionDescriptor, which exposes a function's parameters
 * and return type.
 */
interface FunctionDecl

/** Visits one declaration and returns what the visitor makes of it. */
interface DescriptorVisitor {
    /**
     * Results and data are Any? here, where kotlin-reflect's visitor is generic in both.
     */
    fun visitPackageFragment(descriptor: PackageFragmentDecl?, data: Any?): Any?
    fun visitPackageView(descriptor: PackageViewDecl?, data: Any?): Any?
    fun visitModule(descriptor: ModuleDecl?, data: Any?): Any?
    fun visitClass(descriptor: ClassDecl?, data: Any?): Any?
    fun visitTypeAlias(descriptor: TypeAliasDecl?, data: Any?): Any?
    fun visitTypeParameter(descriptor: TypeParameterDecl?, data: Any?): Any?
    fun visitFunction(descriptor: FunctionDecl?, data: Any?): Any?
    fun visitConstructor(descriptor: ConstructorDecl?, data: Any?): Any?
    fun visitProperty(descriptor: PropertyDecl, data: Any?): Any?
    fun visitPropertyGetter(descriptor: PropertyGetterDecl?, data: Any?): Any?
    fun visitPropertySetter(descriptor: PropertySetterDecl?, data: Any?): Any?
    fun visitValueParameter(descriptor: ValueParameterDecl?, data: Any?): Any?
    fun visitReceiverParameter(descriptor: ReceiverParameterDecl?, data: Any?): Any?
}
