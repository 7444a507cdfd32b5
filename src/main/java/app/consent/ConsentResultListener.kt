package app.consent

/** Hears how the user answered the consent message (read back from the IAB TCF preferences). */
interface ConsentResultListener {
    /** Every consent the ads need was given; [consentedBefore] when it had been given before this answer. */
    fun onConsentResult(consentedBefore: Boolean)

    /** Some purposes or vendors were consented to, not all. */
    fun onConsentPartial(purpose: Int, vendor: Int)

    /** Nothing was consented to. */
    fun onConsentFailed()
}
