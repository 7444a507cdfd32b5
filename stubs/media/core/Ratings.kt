// Stand-ins for a media player's ratings (thumbs, percentage, stars, heart): each is rated or not,
// and is read back from a bundle by the creator of its type.
package media.core

import dispatch.VariantDispatcher

abstract class BaseOptions : Bundleable {
    abstract val isRated: Boolean

    companion object {
        const val TYPE = "ratingType"

        @JvmField
        val CREATOR: BundleCreator = VariantDispatcher(26)
    }
}

/** Thumbs up or down; unrated when built without a value. */
class FlagOptions private constructor(override val isRated: Boolean, val hasFlag: Boolean) : BaseOptions() {
    constructor() : this(false, false)
    constructor(hasFlag: Boolean) : this(true, hasFlag)

    companion object {
        const val RATED = "rated"
        const val HAS_FLAG = "isThumbsUp"

        @JvmField
        val CREATOR: BundleCreator = VariantDispatcher(19)
    }
}

/** A percentage from 0 to 100; -1 when unrated. */
class PercentageRating(val percent: Float) : BaseOptions() {
    constructor() : this(-1.0f)

    init {
        require(percent == -1.0f || percent in 0.0f..100.0f) { "percent must be in [0, 100]" }
    }

    override val isRated: Boolean get() = percent != -1.0f

    companion object {
        const val PERCENT = "percent"

        @JvmField
        val CREATOR: BundleCreator = VariantDispatcher(25)
    }
}

/** A number of stars out of [maxStars]; -1 when unrated. */
class StarRating(val maxStars: Int, val starRating: Float) : BaseOptions() {
    constructor(maxStars: Int) : this(maxStars, -1.0f)

    init {
        require(maxStars > 0) { "maxStars must be a positive integer" }
        require(starRating == -1.0f || starRating in 0.0f..maxStars.toFloat()) { "starRating is out of range [0, maxStars]" }
    }

    override val isRated: Boolean get() = starRating != -1.0f

    companion object {
        const val MAX_STARS = "maxStars"
        const val RATING = "starRating"

        @JvmField
        val CREATOR: BundleCreator = VariantDispatcher(27)
    }
}

/** A heart or none; unrated when built without a value. */
class HeartRating private constructor(override val isRated: Boolean, val isHeart: Boolean) : BaseOptions() {
    constructor() : this(false, false)
    constructor(isHeart: Boolean) : this(true, isHeart)

    companion object {
        const val RATED = "rated"
        const val HEART = "isHeart"

        @JvmField
        val CREATOR: BundleCreator = VariantDispatcher(28)
    }
}
