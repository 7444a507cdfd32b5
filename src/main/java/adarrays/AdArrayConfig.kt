package adarrays

import app.config.AdConfig

/**
 * Native ads placed in a list: the list sizes it applies to (stored as "a;b;c") and the AdMob and
 * Meta placement settings.
 */
data class AdArrayConfig(val list: List<Int>, val admob: AdConfig?, val meta: AdConfig?)
