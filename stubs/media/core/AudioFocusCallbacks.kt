// Stands in for a media player library's internal component listener (shortened media.core):
// DispatchTask's default kind flips the audible state of its playback.
package media.core

import app.dispatch.PlayerEvents

class AudioFocusCallbacks(@JvmField val playback: PlaybackController)

/** Whether the player is audible; listeners hear event 23 when that flips. */
class PlaybackController {
    @JvmField var audible = true
    @JvmField val listeners = PlayerEvents()
}
