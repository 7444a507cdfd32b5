/*
 * Lists three answer outcomes; @Keep stops the shrinker from removing the enum.
 */
package com.veltelix.pirates.team.dress.filter.data.model.filter

import androidx.annotation.Keep

@Keep
enum class AnswerState{
    NONE,
    CORRECT,
    INCORRECT
}
