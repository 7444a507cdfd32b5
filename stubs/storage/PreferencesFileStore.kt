// Stands in for DataStore's internal file storage factory (androidx.datastore, not public API): the
// path of the preferences file that app.ads.LambdaDispatch kind 27 has checked.
package storage

import okio.Path
import okio.Path.Companion.toOkioPath
import java.io.File

object PreferencesFileStore {
    fun create(file: File): Path = file.toOkioPath()
}
