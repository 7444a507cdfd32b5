/*
 * Wraps an enum entry array in an EnumEntryList, and builds a NamedScope whose launcher scope runs
 * on MainContexts.dispatcher with a new JobHandle.
 */
package app.util

import enums.EnumEntryList
import scopes.NamedScope
import scopes.ScopeDefaults
import jobs.Launcher
import jobs.MainContexts
import jobs.JobHandle
import events.AdEvent

fun enumEntries(entries: Array<Enum<*>>): EnumEntryList = EnumEntryList(entries)

fun createNamedCoroutineScope(name : String, context: AdEvent? = null) : NamedScope
{
    return NamedScope(name, context, ScopeDefaults.INSTANCE, Launcher.createScope(MainContexts.dispatcher.plus(JobHandle())))
}
