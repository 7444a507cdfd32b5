package app.flow

/**
 * Yields [seed], then each value accumulated by [transform] over the elements of [source].
 */
public fun <T, R> collectTransform(
    seed: R, source: Sequence<T>, transform: (acc: R, value: T) -> R): Sequence<R> = sequence {
    var accumulator = seed
    // Seed comes first, so an empty source yields only seed; seed 0 over 1, 2, 3 with addition
    // yields 0, 1, 3, 6.
    yield(accumulator)
    for (value in source) {
        accumulator = transform(accumulator, value)
        yield(accumulator)
    }
}
