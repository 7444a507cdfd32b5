package com.veltelix.ads.ads.utility

/** Posted on the EventBus when the full-screen native ad of [placementKey] has been dismissed. */
class OnFullScreenAdDismiss(val placementKey: String?)
