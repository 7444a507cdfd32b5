// Stands in for the InMobi SDK's unified id service, com.inmobi.unifiedId.* (not served by any registry
// here): pushed user data is kept, and a fetch reports that no ids are available offline.
package com.inmobi.unifiedId

import org.json.JSONObject

/** Receives the unified ids, or the error that kept them from being fetched. */
fun interface InMobiUnifiedIdInterface {
    fun onFetchCompleted(response: JSONObject?, error: Error?)
}

/** The user data pushed to the service. */
class InMobiUserDataModel

object InMobiUnifiedIdService {
    @JvmStatic
    var userData: InMobiUserDataModel? = null
        private set

    @JvmStatic
    fun a(userData: InMobiUserDataModel) {
        this.userData = userData
    }

    /** Without the InMobi service there are no ids to give, so the fetch reports an error. */
    @JvmStatic
    fun b(callback: InMobiUnifiedIdInterface) {
        callback.onFetchCompleted(null, Error("No unified ids: the InMobi service is not part of this build"))
    }
}
