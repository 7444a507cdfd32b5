// Stands in for a font-loading callback (androidx.core's ResourcesCompat.FontCallback as merged into the
// app, under the recovering tool's name): told the typeface loaded, null when none. DispatchTask kind 8.
package font

import android.graphics.Typeface

fun interface TypefaceCallback {
    fun onFontLoaded(typeface: Typeface?)
}
