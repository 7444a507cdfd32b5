package app.settings

/** One setting handed to an ad network: its [key] and the value kept for it, read as [value]. */
abstract class SettingEntry {
    var key: String = ""
    var storedValue: Any? = null
    abstract val value: Any
}
