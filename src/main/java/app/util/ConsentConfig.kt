package app.util

import consent.TestDeviceList

/**
 * Consent settings set once by MainApplication, before any ad load or consent request. The ad
 * loaders read the one value as instance, the consent flow as settings.
 */
object ConsentConfig {
    @JvmStatic
    var testDeviceList: TestDeviceList? = null

    @JvmStatic
    val instance: TestDeviceList?
        get() = testDeviceList

    @JvmStatic
    val settings: TestDeviceList?
        get() = testDeviceList
}
