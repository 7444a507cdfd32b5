// Stands in for Glide's package-private LifecycleLifecycle (an AndroidX lifecycle seen as Glide's lifecycle)
// and the listener of its LifecycleRequestManagerRetriever (merged into app.mixed.ComponentHolder) that
// forgets the request manager of a destroyed lifecycle.
package lifecycles

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.util.Util
import java.util.Collections
import java.util.WeakHashMap

class LifecycleWrapper(private val lifecycle: Lifecycle) : com.bumptech.glide.manager.Lifecycle, DefaultLifecycleObserver {
    private val listeners = Collections.newSetFromMap(WeakHashMap<LifecycleListener, Boolean>())

    init {
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) = Util.getSnapshot(listeners).forEach { it.onStart() }

    override fun onStop(owner: LifecycleOwner) = Util.getSnapshot(listeners).forEach { it.onStop() }

    override fun onDestroy(owner: LifecycleOwner) {
        Util.getSnapshot(listeners).forEach { it.onDestroy() }
        owner.lifecycle.removeObserver(this)
    }

    /** Adds [listener] and at once tells it the lifecycle's current state. */
    override fun addListener(listener: LifecycleListener) {
        listeners.add(listener)
        when {
            lifecycle.currentState == Lifecycle.State.DESTROYED -> listener.onDestroy()
            lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) -> listener.onStart()
            else -> listener.onStop()
        }
    }

    override fun removeListener(listener: LifecycleListener) {
        listeners.remove(listener)
    }
}

/** Drops the manager of [lifecycle] from [managers] once the lifecycle is destroyed. */
class LifecycleCleanup(
    private val managers: MutableMap<Lifecycle, RequestManager>,
    private val lifecycle: Lifecycle
) : LifecycleListener {
    // Starts and stops reach the manager itself.
    override fun onStart() = Unit

    override fun onStop() = Unit

    override fun onDestroy() {
        managers.remove(lifecycle)
    }
}
