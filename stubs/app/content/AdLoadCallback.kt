// Stands in for AndroidX core's base InputContentInfoCompat implementation (below API 25), under the
// recovering tool's name: keeps the content URI, its description and the link URI; kind is the merged
// class's role number.
package app.content

import android.content.ClipDescription
import android.net.Uri

class AdLoadCallback(
    @JvmField val contentUri: Uri,
    @JvmField val description: ClipDescription,
    @JvmField val linkUri: Uri?,
    @JvmField val kind: Int
)
