// Stands in for an ad SDK's event type (merged into the app under this name): an event by name.
package events

class AdEvent(val name: String)
