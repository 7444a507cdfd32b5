// Stands in for ironSource's internal controller (com.ironsource.sdk.controller, the recovering tool's v_2 and
// v_2.r_2): keeps the messages it gets and the controller's readiness.
package com.ironsource.sdk.controller

import com.ironsource.vh

open class v_2 {
    @JvmField val messages = ArrayList<vh>()

    /** Readiness of one feature, set by name. */
    open class r_2 {
        @JvmField val ready = HashMap<String, Boolean>()

        companion object {
            @JvmStatic
            fun b(state: r_2, ready: Boolean, feature: String) {
                state.ready[feature] = ready
            }
        }
    }

    companion object {
        /** Queues [message]; answers how many are waiting. */
        @JvmStatic
        fun k(controller: v_2, message: vh): Any {
            controller.messages.add(message)
            return controller.messages.size
        }
    }
}
