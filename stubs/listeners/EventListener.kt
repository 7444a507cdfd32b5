// Stands in for the listener type that app.settings2.EditorHelper implements (an outside library's,
// under the recovering tool's name); the sources call none of its members.
package listeners

interface EventListener
