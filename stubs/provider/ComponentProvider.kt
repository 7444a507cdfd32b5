// Stands in for a component factory of ML Kit's merged component registrar (not public API), under the
// recovering tool's name: builds a component from the container that holds its dependencies.
package provider

import component.AdCallback

interface ComponentProvider {
    fun createComponent(container: AdCallback): Any
}
