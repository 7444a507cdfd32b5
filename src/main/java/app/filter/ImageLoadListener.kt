/*
 * Bridges one Glide request to a suspended coroutine: the first callback resumes the continuation
 * with true on success or false on failure. The shared flag blocks a second resume, which would
 * throw.
 */
package app.filter

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.Result

class ImageLoadListener constructor(private val completed: AtomicBoolean, private val continuation: Continuation<Boolean>) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        if (!completed.get()) {
            completed.set(true)
            continuation.resumeWith(Result.success(false))
        }
        // Returning true marks the failure as handled, so Glide does not call the target's failure
        // callback.
        return true
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (!completed.get()) {
            completed.set(true)
            continuation.resumeWith(Result.success(true))
        }
        // Returning true likewise stops Glide from handing the resource to the target.
        return true
    }

}
