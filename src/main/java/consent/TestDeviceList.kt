package consent

/**
 * The hashed ids of the devices that see the consent form as in the EEA while testing; the consent
 * request adds each one as a test device. The app registers none unless given here.
 */
class TestDeviceList(val testDeviceIds: List<String> = emptyList())
