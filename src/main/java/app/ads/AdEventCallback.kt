package app.ads

import app.events.AdEvent
import app.messages.EventMessage
import app.model.Ad
import com.google.ads.mediation.chartboost.j_2

/**
 * Forwards an ad event to [handler]; [kind] selects which callback is sent.
 */
class AdEventCallback(
    val handler: j_2,
    val ad: Ad,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Only kind 0 passes the ad itself. Every other kind sends just a message.
        when (kind) {
            0 -> {
                handler.f(AdEvent(ad), EventMessage(5, 3))
            }
            1 -> {
                handler.d(EventMessage(2, 4))
            }
            else -> {
                // Any kind other than 0 or 1, negatives included, sends this message.
                handler.d(EventMessage(6, 4))
            }
        }
    }
}
