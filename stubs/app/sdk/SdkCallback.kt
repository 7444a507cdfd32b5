// Stands in for the Vungle SDK's initialization callback (Vungle is not served).
package app.sdk

interface SdkCallback {
    fun onSuccess()

    fun onError(error: Throwable)
}
