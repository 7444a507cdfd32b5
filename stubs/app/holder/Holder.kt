// Stand-in for a library value type merged into app.image.DispatchFunction (kind 8 casts to it and
// hands it on); no served library's public API shows which, and no member of it is called.
package app.holder

interface Holder
