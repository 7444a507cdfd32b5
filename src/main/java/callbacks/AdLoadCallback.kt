package callbacks

/** Hears how the load of a configured unit ends, after every network unit it lists was tried. */
interface AdLoadCallback {
    fun onLoaded()

    fun onFailed(message: String?)
}
