// Stand in for library interfaces merged into app.settings2.SettingsCardFactory under the recovering tool's
// names (their library unidentified, not served): a card padding updater with its registration callbacks,
// a pooled item's factory and reset, and the frame dispatcher those callbacks start.
package handlers

interface CardPaddingUpdater {
    fun onRegister(frameDispatcher: FrameDispatcher)

    fun start(frameDispatcher: FrameDispatcher)
}

interface PositionedItem {
    fun create(): Any

    fun reset()
}

interface FrameDispatcher {
    fun onStart()
}
