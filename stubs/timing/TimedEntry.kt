// Stand-in for a media library's entry that starts at a time in microseconds.
package timing

class TimedEntry(val timeUs: Long)
