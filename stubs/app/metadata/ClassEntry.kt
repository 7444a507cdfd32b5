// Stands in for the Kotlin reflection internal that app.classid.refs.ElementCountMapper counts the members of
// (not part of kotlin-reflect's public API): an entry exposing its members.
package app.metadata

interface ClassEntry {
    val members: Collection<*>
}
