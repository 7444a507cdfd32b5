// Stands in for AppLovin MAX's MaxAdPlacer (AppLovin SDK): keeps the list positions that hold ads.
package com.applovin.mediation.nativeAds.adPlacer

import java.util.TreeSet

open class MaxAdPlacer {
    @JvmField val adPositions = TreeSet<Int>()

    companion object {
        /** An item removed at [position]: ads after it move up by one. */
        @JvmStatic
        fun a(placer: MaxAdPlacer, position: Int) {
            val moved = placer.adPositions.filter { it != position }.map { if (it > position) it - 1 else it }
            placer.adPositions.clear()
            placer.adPositions.addAll(moved)
        }
    }
}
