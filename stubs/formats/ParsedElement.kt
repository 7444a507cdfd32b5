// Stand-in for a media parser's parsed element, only passed through by the app's mapping kinds.
package formats

open class ParsedElement
