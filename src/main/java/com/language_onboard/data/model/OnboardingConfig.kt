package com.language_onboard.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the language and onboarding module shows, handed to it as a navigation argument: the
 * [languages] offered, the native ad layouts of the pages and of the full-screen ad step, the
 * [items] paged through, optional colours (null keeps the module's own), the [fontRes] of its
 * texts and whether the language list comes before the pages.
 */
@Parcelize
data class OnboardingConfig(
    val languages: List<Language>,
    val nativeAdLayoutRes: Int,
    val fullscreenAdLayoutRes: Int,
    val items: List<OnboardingItem>,
    val backgroundColorRes: Int?,
    val accentColorRes: Int?,
    val fontRes: Int,
    val showLanguageFirst: Boolean
) : Parcelable
