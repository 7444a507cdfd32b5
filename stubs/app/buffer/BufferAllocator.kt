// Stands in for ExoPlayer's DefaultAllocator as the ad SDK's player copy builds it (the real class is
// final): wraps the served allocator.
package app.buffer

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DefaultAllocator

/** [trimOnReset] is a boolean as 0/1; segments have ExoPlayer's default size. */
class BufferAllocator(trimOnReset: Int) {
    val allocator = DefaultAllocator(trimOnReset != 0, C.DEFAULT_BUFFER_SEGMENT_SIZE)
}
