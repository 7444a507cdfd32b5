// Stand-in for the InMobi mediation adapter's helper types (com.google.ads.mediation:inmobi, not
// served), under the recovering tool's names: the adapter's SDK initializer and ad factory, which the
// loaders only hand on, and its banner wrapper.
package adapter

import com.inmobi.ads.InMobiBanner

/** Starts the InMobi SDK before the adapter's loads; the loaders only pass it to their base. */
class AdInitializer

/** Makes the InMobi ad objects that the adapter's loads drive; the loaders only pass it on. */
class AdFactory

/** The banner view that one adapter banner load fills. */
class BannerWrapper(@JvmField val banner: InMobiBanner)

/** The request extras that one adapter load hands to its InMobi ad. */
class InMobiExtras(@JvmField val params: HashMap<String, String>)
