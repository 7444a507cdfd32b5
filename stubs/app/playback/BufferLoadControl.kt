// Stands in for ExoPlayer's DefaultLoadControl as the ad SDK's player copy calls it: its protected
// constructor and private duration check.
package app.playback

import app.buffer.BufferAllocator
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl

/** Buffers between [minBufferMs] and [maxBufferMs]; playback starts once the given buffers are filled. */
class BufferLoadControl(
    allocator: BufferAllocator,
    minBufferMs: Int,
    bufferForPlaybackMs: Int,
    bufferForPlaybackAfterRebufferMs: Int,
    maxBufferMs: Int = 50_000,
) : DefaultLoadControl(
    allocator.allocator, minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs,
    C.LENGTH_UNSET, false, 0, false,
) {
    companion object {
        /** Throws IllegalArgumentException when [value] is below [min]. */
        fun checkAtLeast(value: Int, min: Int, name: String, minName: String) =
            require(value >= min) { "$name cannot be less than $minName" }
    }
}
