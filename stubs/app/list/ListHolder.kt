// Stand-in for a library result holder whose item list app.image.DispatchFunction's kind 5 copies
// into an immutable list; no served library's public API exposes it.
package app.list

class ListHolder(val items: List<Any?>)
