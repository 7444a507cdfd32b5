/*
 * Pairs a URL string with a nullable shouldDismiss Boolean; data-class equality compares both.
 */
package app.ads

data class CBUrl(val url: String, val shouldDismiss: Boolean?)
