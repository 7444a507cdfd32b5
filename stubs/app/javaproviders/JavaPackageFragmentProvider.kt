// Stands in for kotlin-reflect's Java package fragment provider: the package fragments of a package name.
package app.javaproviders

import app.javaresolve.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.name.FqName

interface JavaPackageFragmentProvider {
    fun getPackageFragments(fqName: FqName): List<LazyJavaPackageFragment>
}
