/*
 * Pairs an index with a left or right side; its companion holds a fixed default sequence of
 * fourteen such pairs.
 */
package com.veltelix.pirates.team.dress.filter.data.model.filter

import androidx.annotation.Keep

@Keep
data class NodeRound(
    val index: Int,
    val position : NodePosition
){
    companion object{
        /**
         * Order is indexes 3 to 6 on the left, then 3 to 6 on the right, then 1 and 2 on each
         * side, ending with 0 left and right. Each index and side pair appears once.
         */
        val NODE_ROUND_DEFAULT = listOf(
            //3-6
            NodeRound(3, NodePosition.LEFT),
            NodeRound(4, NodePosition.LEFT),
            NodeRound(5, NodePosition.LEFT),
            NodeRound(6, NodePosition.LEFT),
            //3-6
            NodeRound(3, NodePosition.RIGHT),
            NodeRound(4, NodePosition.RIGHT),
            NodeRound(5, NodePosition.RIGHT),
            NodeRound(6, NodePosition.RIGHT),
            //1-2
            NodeRound(1, NodePosition.LEFT),
            NodeRound(2, NodePosition.LEFT),
            NodeRound(1, NodePosition.RIGHT),
            NodeRound(2, NodePosition.RIGHT),
            //0
            NodeRound(0, NodePosition.LEFT),
            NodeRound(0, NodePosition.RIGHT)
        )
    }
}
