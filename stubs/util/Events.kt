// Stand-ins for a media library's listener event (run once per listener) and a wrapped source.
package util

interface ListenerEvent {
    fun invoke(o: Any?)
}

interface WrappedSource
