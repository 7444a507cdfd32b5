// Stands in for the completion callback type that app.settings2.EditorHelper implements (an outside
// library's, under the recovering tool's name).
package handlers

interface CompletionHandler {
    fun onCompleted(obj: Any?)
}
