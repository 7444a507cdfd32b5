// Stands in for Glide's package-private DiskCacheWriteLocker.WriteLock and WriteLockPool, which the disk
// cache write locker merged into app.mixed.ComponentHolder keeps per key and recycles.
package locks

import java.util.ArrayDeque
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class WriteLock {
    @JvmField
    val lock: Lock = ReentrantLock()

    /** How many threads hold or wait for [lock]. */
    @JvmField
    var interestedThreads = 0
}

/** The released locks kept for reuse; [kind] is the recovered selector of the merged pool class. */
class WriteLockPool(@JvmField val kind: Int) {
    @JvmField
    val pool = ArrayDeque<WriteLock>()
}
