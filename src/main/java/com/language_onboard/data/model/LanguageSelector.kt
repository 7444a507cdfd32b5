package com.language_onboard.data.model

/** A row of a language picker: [language], and whether it is the checked one. */
data class LanguageSelector(val language: Language, val isCheck: Boolean)
