// Stand-in for the Media3-internal owner of a track list (its track groups are private) whose
// group types app.image.DispatchFunction's kind 12 collects into an immutable list.
package app.source

import androidx.media3.common.Tracks

class TrackSource(val trackGroups: Tracks)
