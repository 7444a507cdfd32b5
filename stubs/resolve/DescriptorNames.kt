// Stands in for kotlin-reflect's internal descriptor naming helper, under the recovering tool's name.
package resolve

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils

object DescriptorNames {
    fun fqNameOf(descriptor: ClassDescriptor): FqNameUnsafe = DescriptorUtils.getFqName(descriptor)
}
