// Stand-in for Media3's DefaultExtractorsFactory extension-loader constructor supplier (a private
// interface no public API exposes) that app.image.DispatchFunction implements; nothing calls it
// through this type, so it declares no members.
package app.function

interface ValueMapper
