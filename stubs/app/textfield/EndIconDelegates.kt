// Stands in for Material's package-private TextInputLayout end-icon delegates (clear text, dropdown
// menu, password toggle), whose click lambdas are merged into app.filter.tasks.ClickHandler (kinds
// 15-17): the members those kinds call.
package app.textfield

import android.widget.EditText

/** Clears the text field's text; the icon shows only while there is text. */
class ClearTextDelegate(var editText: EditText?) {
    fun refreshIconState() {
        editText?.let { it.isActivated = !it.text.isNullOrEmpty() }
    }
}

/** Opens or closes the dropdown of an exposed dropdown menu field. */
class DropdownDelegate(private val toggle: () -> Unit) {
    fun toggleDropdown() = toggle()
}

/** Shows or masks a password field's text; the icon is checked while the text is shown. */
class PasswordToggleDelegate(var editText: EditText?) {
    fun refreshIconState() {
        editText?.let { it.isActivated = it.transformationMethod == null }
    }
}
