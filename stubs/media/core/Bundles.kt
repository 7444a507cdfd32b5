// Stand-ins for a media player's bundleable types: an object that can be stored in a Bundle and
// the creator that reads one back.
package media.core

import android.os.Bundle

interface Bundleable

interface BundleCreator {
    fun fromBundle(bundle: Bundle): Bundleable
}
