package time

/** Wall-clock time in milliseconds, the base of the ad age checks. */
object Clock {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
