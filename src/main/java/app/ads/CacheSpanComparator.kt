/*
 * Orders cache spans by position, and falls back to the spans' own compareTo when positions are
 * equal.
 */
package app.ads

import com.google.android.exoplayer2.upstream.cache.CacheSpan

object CacheSpanComparator {
    @JvmField
    val COMPARATOR = Comparator<CacheSpan> { c, c2 ->
        val d = (c.position - c2.position)

        if (d == 0L)
            c.compareTo(c2)
        else
            if (c.position < c2.position) -1 else 1
    }
}
