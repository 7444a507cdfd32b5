package app.listeners

import com.google.android.gms.tasks.OnSuccessListener

/** Lets a Kotlin function receive a task's successful result. */
class SuccessListenerAdapter<T>(private val onResult: (T) -> Unit) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        onResult(result)
    }
}
