package com.veltelix.ads.ads.veltelix

/**
 * One recommended app of the remote config's "recommendations" list (a JSON array that Gson reads),
 * shown as the house native ad.
 */
data class NativeApp(
    val packageName: String = "",
    val title: String = "",
    val description: String = "",
    val iconUrl: String = "",
    val coverUrl: String = "",
    /** The store rating, 0 to 5. */
    val rate: Float = 0f,
)
