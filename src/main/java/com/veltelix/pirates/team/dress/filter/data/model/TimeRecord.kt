package com.veltelix.pirates.team.dress.filter.data.model

/** Recording times as the screens show and log them. */
object TimeRecord {
    /** [seconds] as minutes and seconds, e.g. 65 as "01:05". */
    fun toTime(seconds: Long): String = String.format("%02d:%02d", seconds / 60, seconds % 60)
}
