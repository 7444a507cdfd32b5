package util

import android.view.View

/** A back button's click: runs [onBack] once per tap, debounced like the app's other buttons. */
fun View.bindBackClick(onBack: () -> Unit) = clickWithDebounce(onBack)

