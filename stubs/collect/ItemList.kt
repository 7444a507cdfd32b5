// Stand in for a library's list and track configuration defaults under the recovering tool's names (their
// library unidentified, not served), which SettingsCardFactory's no-argument constructor reads.
package collect

open class BaseItemList

class ItemList : BaseItemList() {
    companion object {
        @JvmField val DEFAULT: BaseItemList = ItemList()
    }
}

class TrackConfig {
    companion object {
        @JvmField val DEFAULT = TrackConfig()
    }
}
