/*
 * Holds the nullable impression and progress source PlaybackTimeReporter reads, plus a mutable job
 * slot and the main dispatcher.
 */
package app.ads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class VideoPlaybackTimer(
    val adView: AdImpression?,
    val videoProgress: VideoProgress,
) {

    var job: Job? = null
    val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main
}
