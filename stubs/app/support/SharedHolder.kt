// Stands in for a Glide internal holder that several loaders share, built with its role number.
package app.support

class SharedHolder(@JvmField val kind: Int)
