// Stands in for an ad SDK's render failure reasons (not served), under the recovering tool's name.
package R4

enum class a_2 { INTERNET_UNAVAILABLE_AT_SHOW, NO_AD_FOUND, ASSET_MISSING }
