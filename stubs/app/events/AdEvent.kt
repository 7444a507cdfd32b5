// Stands in for the Chartboost SDK's ad event (com.chartboost.sdk.events, not served): the ad an
// event concerns, handed to the mediation adapter's listener by app.ads.AdEventCallback.
package app.events

import app.model.Ad

class AdEvent(val ad: Ad)
