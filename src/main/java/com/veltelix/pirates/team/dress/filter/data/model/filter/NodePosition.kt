/*
 * The two sides a node can sit on, used by NodeRound.
 */
package com.veltelix.pirates.team.dress.filter.data.model.filter

import androidx.annotation.Keep

@Keep
enum class NodePosition{
    LEFT,
    RIGHT
}
