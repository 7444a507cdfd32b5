// Stands in for the component factory type (Firebase components' ComponentFactory, as ML Kit's merged
// component registrar uses it; not in the build) that app.settings2's EditorHelper and SettingsCardFactory
// implement, under the recovering tool's name.
package provider

import component.AdCallback

interface ComponentProvider {
    fun createComponent(adCallback: AdCallback): Any?
}
