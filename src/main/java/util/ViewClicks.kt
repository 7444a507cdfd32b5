package util

import android.view.View
import app.media.DebouncedClickListener

/** Runs [action] on a click, ignoring clicks that follow the last handled one too closely (DebouncedClickListener). */
fun View.clickWithDebounce(action: () -> Unit) = setOnClickListener(DebouncedClickListener { action() })

/** Hands each click to [onClick] with the clicked view, debounced like [clickWithDebounce]. */
fun View.click(onClick: (View) -> Unit) = setOnClickListener(DebouncedClickListener(onClick))
