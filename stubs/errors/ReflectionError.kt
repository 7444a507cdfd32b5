// Stands in for kotlin-reflect's internal KotlinReflectionInternalError: reflection found a state it
// can't handle.
package errors

class ReflectionError(message: String) : Error(message)
