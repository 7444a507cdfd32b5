// Stands in for the ad SDK's component parts (Chartboost's, not served) that app.ads.ViewModelHolder
// makes lazily; nothing reads their members, so each keeps only the holder it belongs to.
package app.ads

/** Makes the [kind] part of [holder]: its view (0), dialog (1) and main (9) state, or another part. */
class HolderInitializer(private val holder: ViewModelHolder, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> ViewState(holder)
        1 -> DialogState(holder)
        9 -> MainState(holder)
        else -> HolderPart(holder, kind)
    }
}

class ViewState(val holder: ViewModelHolder)
class DialogState(val holder: ViewModelHolder)
class MainState(val holder: ViewModelHolder)
class HolderPart(val holder: ViewModelHolder, val kind: Int)
