// Stands in for the event type that app.typeutil.PositionedItem is told of (a library internal merged into
// the app); its callers read no member of it.
package app.typeutil

interface ItemEvent
