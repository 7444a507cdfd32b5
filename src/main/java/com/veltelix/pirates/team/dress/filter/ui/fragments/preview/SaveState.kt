package com.veltelix.pirates.team.dress.filter.ui.fragments.preview

/** Outcome of saving a video: none yet, saved to [Success.path], or failed with [Error.message]. */
sealed class SaveState {
    object Idle : SaveState()

    data class Success(val path: String) : SaveState()

    data class Error(val message: String) : SaveState()
}
