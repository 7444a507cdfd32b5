// Stands in for media3's media period queue tracker (private in DefaultAnalyticsCollector), as
// MultiArgRunnable kind 0 replaces its queue: the queued periods, the playing, reading and current
// ones, and the timeline each of them is known in.
package app.tracking

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import com.google.common.collect.ImmutableList

class QueueTracker {
    @JvmField val period = Timeline.Period()
    @JvmField var queue: ImmutableList<MediaPeriodId> = ImmutableList.of()
    @JvmField var playingItem: MediaPeriodId? = null
    @JvmField var readingItem: MediaPeriodId? = null
    @JvmField var currentItem: MediaPeriodId? = null

    /** The timeline of each tracked period that [timeline] holds. */
    val timelines = HashMap<MediaPeriodId, Timeline>()

    fun updateTimelines(timeline: Timeline) {
        timelines.clear()
        for (item in queue + listOfNotNull(playingItem, readingItem, currentItem)) {
            if (timeline.getIndexOfPeriod(item.periodUid) != C.INDEX_UNSET) timelines[item] = timeline
        }
    }

    companion object {
        /**
         * The queued (or playing) period that the [player] is in: same period and, while an ad
         * plays, same ad; null when its timeline is empty or no item matches.
         */
        @JvmStatic
        fun findCurrentItem(player: Player, queue: List<MediaPeriodId>, playingItem: MediaPeriodId?, period: Timeline.Period): MediaPeriodId? {
            val timeline = player.currentTimeline
            if (timeline.isEmpty) return null
            val periodUid = timeline.getPeriod(player.currentPeriodIndex, period, true).uid
            return (listOfNotNull(playingItem) + queue).firstOrNull {
                it.periodUid == periodUid && it.adGroupIndex == player.currentAdGroupIndex &&
                    it.adIndexInAdGroup == player.currentAdIndexInAdGroup
            }
        }
    }
}
