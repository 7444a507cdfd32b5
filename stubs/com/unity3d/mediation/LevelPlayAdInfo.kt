// Stands in for Unity LevelPlay's LevelPlayAdInfo (served only in com.unity3d.ads-mediation:mediation-sdk,
// whose ironSource members differ from the ones the code calls).
package com.unity3d.mediation

open class LevelPlayAdInfo(@JvmField val adUnitId: String?, @JvmField val adNetwork: String?, @JvmField val revenue: Double)
