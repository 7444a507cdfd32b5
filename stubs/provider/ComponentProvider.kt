// Stands in for the component factory type (Firebase components' ComponentFactory, not in the build)
// that app.settings2.EditorHelper implements, under the recovering tool's name.
package provider

import component.AdCallback

interface ComponentProvider {
    fun createComponent(adCallback: AdCallback): Any?
}
