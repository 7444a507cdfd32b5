// Stands in for kotlin-reflect's lazy Java package fragment: its scope, whose Java scope finds a classifier
// by its Java class (the real lookup is internal to kotlin-reflect).
package app.javaresolve

import app.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.name.Name

class LazyJavaPackageFragment(@JvmField val scope: PackageScope)

class PackageScope(@JvmField val javaScope: JavaClassScope)

fun interface JavaClassScope {
    fun findClassifierByJavaClass(name: Name, javaClass: ReflectJavaClass): ClassDescriptor?
}
