// Stands in for Media3's internal playlist timeline (shortened app.dispatch): the child timelines
// of a playlist, one after another.
package app.dispatch

import androidx.media3.common.C
import androidx.media3.common.Timeline

class WindowTimeline(@JvmField val periods: Array<Timeline>) : Timeline() {
    override fun getWindowCount() = periods.sumOf { it.windowCount }

    override fun getPeriodCount() = periods.sumOf { it.periodCount }

    /**
     * The window's period indices and uid stay the child's own in this stub, unlike Media3's
     * concatenated timeline, which shifts them to the playlist's positions.
     */
    override fun getWindow(windowIndex: Int, window: Window, defaultPositionProjectionUs: Long): Window {
        var index = windowIndex
        for (child in periods) {
            if (index < child.windowCount) return child.getWindow(index, window, defaultPositionProjectionUs)
            index -= child.windowCount
        }
        throw IndexOutOfBoundsException("window $windowIndex")
    }

    override fun getPeriod(periodIndex: Int, period: Period, setIds: Boolean): Period {
        var index = periodIndex
        for (child in periods) {
            if (index < child.periodCount) return child.getPeriod(index, period, setIds)
            index -= child.periodCount
        }
        throw IndexOutOfBoundsException("period $periodIndex")
    }

    override fun getIndexOfPeriod(uid: Any): Int {
        var offset = 0
        for (child in periods) {
            val index = child.getIndexOfPeriod(uid)
            if (index != C.INDEX_UNSET) return offset + index
            offset += child.periodCount
        }
        return C.INDEX_UNSET
    }

    override fun getUidOfPeriod(periodIndex: Int): Any = getPeriod(periodIndex, Period(), true).uid!!
}
