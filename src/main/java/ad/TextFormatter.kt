package ad

import java.util.Locale

/** Formats the name typed on the keyboard, whose keys are capital letters, as a name: "JOHN" becomes "John". */
object TextFormatter {
    @JvmStatic
    fun format(text: String): String =
        text.lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }
}
