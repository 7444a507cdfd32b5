package app.ads2

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Shared state of the CPU stack blur that [BlurTransformation] falls back on when RenderScript
 * fails: the pool the [PixelBlurTask]s run on, and per radius the multiplier and shift that turn a
 * pixel's weighted channel sum into the average (the stack weights add up to (radius + 1)²).
 */
object ErrorReporter {
    /** The largest radius the tables serve. */
    private const val MAX_RADIUS = 254
    private const val SHIFT = 24

    @JvmField
    val threadCount: Int = Runtime.getRuntime().availableProcessors()

    @JvmField
    val executor: ExecutorService = Executors.newFixedThreadPool(threadCount)

    @JvmField
    val mulTable = IntArray(MAX_RADIUS + 1) { radius -> ((1L shl SHIFT) / ((radius + 1L) * (radius + 1L))).toInt() }

    @JvmField
    val shrTable = IntArray(MAX_RADIUS + 1) { SHIFT }
}
