// Stand-in for kotlin-reflect's internal reflection error (not public API), under the recovering
// tool's name: a declaration that no callable reference can stand for.
package errors

class ParseException(message: String) : RuntimeException(message)
