package app.ads.config

/** The name app.outfit2.SwitchProvider imports the ad configuration manager by. */
typealias AdConfigManager = adconfig.AdConfigManager
