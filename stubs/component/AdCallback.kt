// Stands in for the component container of ML Kit's merged component registrar (not public API), under the
// recovering tool's name: hands out the component registered for a type.
package component

interface AdCallback {
    fun get(type: Class<*>): Any?
}
