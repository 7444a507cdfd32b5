package app.pending

/** Keeps an action to run later, once; the holder's owner clears it after running it. */
class PendingActionHolder {
    var pendingAction: Runnable? = null
}
