package app.util

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// View, image and fragment helpers in the extension and static forms that the screens call.

/** Loads [source] (resource id, path or URL) into this view through Glide. */
fun ImageView.loadImage(source: Any?) = ImageLoader.load(this, source)

/** Loads the image at [url] into this view. */
fun ImageView.loadUrl(url: String?) = ImageLoader.load(this, url)

/** Shows the icon at [url] on this view. */
fun ImageView.setIcon(url: String?) = ImageLoader.load(this, url)

/** Shows the first image of this list on [view], the section's preview before any tap. */
fun List<String>.bindTo(view: ImageView) = view.loadImage(firstOrNull())

/** Shows the first image of [images] on [view]. */
fun loadPreview(images: List<String>, view: ImageView) = images.bindTo(view)

/** Shows a still frame of the video at [url] on [view]; Glide decodes video files' frames itself. */
fun loadThumbnail(view: ImageView, url: String?) = ImageLoader.load(view, url)

/** Runs [action] on each tap of this view. */
fun View.setOnClick(action: () -> Unit) = setOnClickListener { action() }

/** Runs [action] on each tap of this view. */
fun View.bindClick(action: () -> Unit) = setOnClick(action)

/** Navigates from this fragment to the destination or action [destinationId], with [args]. */
fun Fragment.navigateTo(@IdRes destinationId: Int, args: Bundle?) =
    FragmentExtensions.navigate(this, destinationId, args)

/** Static forms of the click helpers for adapters. */
object ViewClickHelper {
    @JvmStatic
    fun setClickListener(view: View, action: () -> Unit) = view.setOnClick(action)

    @JvmStatic
    fun setOnClick(view: View, action: () -> Unit) = view.setOnClick(action)
}

/** Colours of the app's resources, resolved against the context's theme. */
object ResourceColors {
    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)
}

/** Starts work in a view model's own scope, so it ends when the view model is cleared. */
object ViewModelHelper {
    @JvmStatic
    fun launch(viewModel: ViewModel, block: suspend (CoroutineScope) -> Unit): Job =
        viewModel.viewModelScope.launch { block(this) }

    /** Like [launch], with [handler] receiving a failure of [block]. */
    @JvmStatic
    fun launchCatching(viewModel: ViewModel, handler: CoroutineExceptionHandler, block: suspend (CoroutineScope) -> Unit): Job =
        viewModel.viewModelScope.launch(handler) { block(this) }
}

/** Shows [dialog] from [fragment] unless the fragment has left or saved its state. */
fun FragmentExtensions.showDialogSafely(fragment: Fragment, dialog: DialogFragment) {
    if (!fragment.isAdded || fragment.parentFragmentManager.isStateSaved) return
    dialog.show(fragment.childFragmentManager, dialog.javaClass.simpleName)
}
