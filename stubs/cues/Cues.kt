// Stand-ins for a media player's subtitle cue and the custom text spans it bundles: the cue's
// fields, the bundle keys it is written under, and a helper writing one span's range and type.
package cues

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Layout
import android.text.Spanned

class TextCue(
    val text: CharSequence?,
    val textAlignment: Layout.Alignment?,
    val multiRowAlignment: Layout.Alignment?,
    val bitmap: Bitmap?,
    val line: Float,
    val lineType: Int,
    val lineAnchor: Int,
    val position: Float,
    val positionAnchor: Int,
    val textSizeType: Int,
    val textSize: Float,
    val size: Float,
    val bitmapHeight: Float,
    val windowColorSet: Boolean,
    val windowColor: Int,
    val verticalType: Int,
    val shearDegrees: Float
) {
    companion object {
        const val KEY_TEXT = "text"
        const val KEY_CUSTOM_SPANS = "customSpans"
        const val KEY_TEXT_ALIGNMENT = "textAlignment"
        const val KEY_MULTI_ROW_ALIGNMENT = "multiRowAlignment"
        const val KEY_BITMAP_PARCELABLE = "bitmapParcelable"
        const val KEY_BITMAP_BYTES = "bitmapBytes"
        const val KEY_LINE = "line"
        const val KEY_LINE_TYPE = "lineType"
        const val KEY_LINE_ANCHOR = "lineAnchor"
        const val KEY_POSITION = "position"
        const val KEY_POSITION_ANCHOR = "positionAnchor"
        const val KEY_TEXT_SIZE = "textSize"
        const val KEY_TEXT_SIZE_TYPE = "textSizeType"
        const val KEY_SIZE = "size"
        const val KEY_BITMAP_HEIGHT = "bitmapHeight"
        const val KEY_WINDOW_COLOR = "windowColor"
        const val KEY_WINDOW_COLOR_SET = "windowColorSet"
        const val KEY_VERTICAL_TYPE = "verticalType"
        const val KEY_SHEAR_DEGREES = "shearDegrees"
    }
}

/** Writes one span's start, end, flags, type code and its own parameters into a bundle. */
object SpanBundler {
    const val KEY_START = "start"
    const val KEY_END = "end"
    const val KEY_FLAGS = "flags"
    const val KEY_TYPE = "type"
    const val KEY_PARAMS = "params"

    @JvmStatic
    fun toBundle(text: Spanned, span: Any, type: Int, params: Bundle?): Bundle {
        val bundle = Bundle()
        bundle.putInt(KEY_START, text.getSpanStart(span))
        bundle.putInt(KEY_END, text.getSpanEnd(span))
        bundle.putInt(KEY_FLAGS, text.getSpanFlags(span))
        bundle.putInt(KEY_TYPE, type)
        if (params != null) bundle.putBundle(KEY_PARAMS, params)
        return bundle
    }
}

/** Ruby text shown over or under the spanned text. */
class AnnotationSpan(val text: String, val position: Int) {
    companion object {
        const val KEY_TEXT = "text"
        const val KEY_POSITION = "position"
    }
}

/** Emphasis marks of a shape and fill, at a position. */
class EmphasisSpan(val shape: Int, val fill: Int, val position: Int) {
    companion object {
        const val KEY_SHAPE = "shape"
        const val KEY_FILL = "fill"
        const val KEY_POSITION = "position"
    }
}

/** Text kept horizontal inside vertical text. */
class VerticalContextSpan

/** Text spoken by the named voice. */
class VoiceSpan(val name: String) {
    companion object {
        const val KEY_NAME = "name"
    }
}
