// Stand-in for a video frame release helper's display source (media3's VideoFrameReleaseHelper
// display helper, package-private there), under the recovering tool's name.
package frames

import display.DisplayConsumer

/** Hands the display that frames are released to, for its refresh rate. */
interface FrameDispatcher {
    fun provideDisplay(consumer: DisplayConsumer)
}
