// Stands in for a media library's audio focus request (shortened app.focus): it keeps the listener
// that focus changes go to, which ActionRunnable kinds 12 and 13 call.
package app.focus

class FocusRequestHolder(val listener: Any)
