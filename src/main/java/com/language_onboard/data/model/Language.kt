package com.language_onboard.data.model

/**
 * The languages that the app offers, in the order the pickers list them. [countryCode] is the
 * locale code saved as pref_language_code and applied to the activity's context; [displayName]
 * is the language's own name for the list.
 */
enum class Language(val countryCode: String, val displayName: String) {
    ENGLISH("en", "English"),
    ITALIA("it", "Italiano"),
    NETHERLANDS("nl", "Nederlands"),
    ROMANIA("ro", "Română"),
    RUSSIA("ru", "Русский"),
    VIETNAMESE("vi", "Tiếng Việt"),
}
