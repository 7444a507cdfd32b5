// Stands in for Media3's loader error thrower in the merged class's shape (no per-index variant).
package app.upstream

interface ErrorThrower {
    fun maybeThrowError()
}
