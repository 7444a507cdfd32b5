// Stand-in for a media library's wrapper around a source.
package wrappers

import util.WrappedSource

class ValueWrapper(val source: WrappedSource?)
