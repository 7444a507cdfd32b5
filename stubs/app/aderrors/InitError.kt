// Stands in for the Chartboost SDK's start error (not served by a registry): the error code, the
// exception that stopped the start and the error's kind, as the start listeners receive them.
package app.aderrors

class InitError(val code: Int, val exception: Exception?, val kind: Int)
