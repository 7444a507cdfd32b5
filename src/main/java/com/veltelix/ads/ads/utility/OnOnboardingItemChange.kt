package com.veltelix.ads.ads.utility

/** Posted on the event bus when the onboarding pager shows a page, with the page's item type ("advertisement" for an ad page). */
data class OnOnboardingItemChange(val type: String)
