// Stands in for the InMobi SDK's com.inmobi.commons.core.configs.AdConfig (not served by any registry
// here): the code only passes it and its nested WebAssetCacheConfig around as values.
package com.inmobi.commons.core.configs

class AdConfig {
    /** The web asset cache part of the ad configuration. */
    class WebAssetCacheConfig
}
