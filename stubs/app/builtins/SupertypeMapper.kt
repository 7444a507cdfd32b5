// Stands in for kotlin-reflect's built-in class mapping step: maps a supertype's class to what the
// supertype walk collects (null leaves it out).
package app.builtins

import app.descriptors.ClassDescriptor

fun interface SupertypeMapper {
    fun mapClass(descriptor: ClassDescriptor): Any?
}
