// Stand-in for Firebase's main-thread executor, which the shared executors' registrar hands out.
package dispatch

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class ExecutorInstance private constructor() : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }

    companion object {
        @JvmField
        val INSTANCE = ExecutorInstance()
    }
}
