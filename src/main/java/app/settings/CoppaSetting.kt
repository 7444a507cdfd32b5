/*
 * A setting entry under key "coppa" holding one Boolean value.
 */
package app.settings

class CoppaSetting(coppa: Boolean) : SettingEntry() {
    override val value: Any
        get() = storedValue as Boolean
    init {
        key = "coppa"
        storedValue = coppa
    }
}
