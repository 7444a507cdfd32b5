// Stands in for the Vungle SDK's asset download callback (Vungle is not served).
package app.download

import java.io.File

interface AssetCallback {
    fun onSuccess(file: File)

    fun onFailure(error: Exception)
}
