// Stands in for ironSource's IronSourceError (ironSource/LevelPlay SDK).
package com.ironsource.mediationsdk.logger

open class IronSourceError(@JvmField val errorCode: Int, @JvmField val errorMessage: String?)
