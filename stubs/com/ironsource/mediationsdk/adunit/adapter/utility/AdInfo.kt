// Stands in for ironSource's AdInfo (ironSource/LevelPlay SDK): which ad unit an ad came from.
package com.ironsource.mediationsdk.adunit.adapter.utility

open class AdInfo(@JvmField val adUnit: String?, @JvmField val adNetwork: String?)
