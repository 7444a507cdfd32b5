package app.ads2

/** The ad networks a configured [adconfig.AdUnit] can name; an unknown name is [UNKNOWN]. */
enum class AdNetwork(val configName: String) {
    ADMOB("admob"),
    FACEBOOK("facebook"),
    MINTEGRAL("mintegral"),
    VELTELIX("veltelix"),
    UNKNOWN("");

    companion object {
        @JvmStatic
        fun fromName(name: String?): AdNetwork =
            entries.firstOrNull { it != UNKNOWN && it.configName.equals(name, ignoreCase = true) } ?: UNKNOWN
    }
}
