/*
 * Names the stages of a video recording, from idle to completion or error.
 */
package com.veltelix.pirates.team.dress.filter.data.model

import androidx.annotation.Keep

@Keep
enum class VideoRecordState {
    IDLE, COUNTDOWN, RECORDING, STOP, COMPLETED, ERROR
}
