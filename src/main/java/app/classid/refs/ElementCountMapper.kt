/*
 * Maps a class entry to how many members it holds.
 */
package app.classid.refs

import app.metadata.ClassEntry
import kotlin.jvm.internal.Lambda

internal object ElementCountMapper : Lambda<Int>(1), Function1<ClassEntry, Int> {
    override fun invoke(entry: ClassEntry): Int = entry.members.size
}
