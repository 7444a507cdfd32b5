// Stand-in for the listener of media3's video frame release display helper (package-private there),
// under the recovering tool's name.
package display

import android.view.Display

interface DisplayConsumer {
    fun onDisplay(display: Display?)
}
