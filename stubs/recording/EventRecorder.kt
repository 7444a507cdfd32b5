// Stands in for the event recorder that app.settings2.EditorHelper's component factory builds by
// default (an outside library's, under the recovering tool's name); the sources call none of its members.
package recording

class EventRecorder
