// Stand-in for kotlin-reflect's internal callable implementations (KFunctionImpl, KProperty0Impl and
// the like, not public API), under the recovering tool's names: each keeps the container and the
// declaration it stands for.
package reflection

import declarations.PropertyDecl
import descriptor.FunctionDecl

/** A class or package whose declarations become callable references. */
interface DeclarationContainer

class FunctionRef(val container: DeclarationContainer, val descriptor: FunctionDecl?)

open class PropertyRef0(val container: DeclarationContainer, val descriptor: PropertyDecl)
open class PropertyRef1(val container: DeclarationContainer, val descriptor: PropertyDecl)
open class PropertyRef2(val container: DeclarationContainer, val descriptor: PropertyDecl)

class MutablePropertyRef0(container: DeclarationContainer, descriptor: PropertyDecl) : PropertyRef0(container, descriptor)
class MutablePropertyRef1(container: DeclarationContainer, descriptor: PropertyDecl) : PropertyRef1(container, descriptor)
class MutablePropertyRef2(container: DeclarationContainer, descriptor: PropertyDecl) : PropertyRef2(container, descriptor)
