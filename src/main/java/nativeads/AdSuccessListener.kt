package nativeads

import app.ads.core.NativeAdvertisementLoader

/** Hears how a native ad load ends. */
interface AdSuccessListener {
    fun onSuccess(data: NativeAdvertisementLoader)

    fun onError(e: NullPointerException)
}
