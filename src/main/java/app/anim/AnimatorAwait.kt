package app.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Starts the animator and suspends until it ends, so animations can run one after another.
 * Cancelling the coroutine cancels the animator.
 */
suspend fun Animator.playAndAwait() = suspendCancellableCoroutine { continuation ->
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animation.removeListener(this)
            if (continuation.isActive) continuation.resume(Unit)
        }
    })
    continuation.invokeOnCancellation { cancel() }
    start()
}
