// Stand-in for the data transport API's Transformer as Firebase sessions' logger passes it (its encode
// method reference, kind 28 of the recovering tool's merged lambda class).
package transform

class TransformFunction(val owner: Any, val kind: Int)
