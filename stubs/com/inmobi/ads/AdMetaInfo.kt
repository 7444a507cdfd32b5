// Stands in for the InMobi SDK's com.inmobi.ads.AdMetaInfo, InMobiAdRequestStatus and InMobiAudio (not
// served by any registry here): what a load reports, why a request failed, and the audio ad view.
package com.inmobi.ads

import android.content.Context
import android.widget.FrameLayout

/** Describes a loaded ad: its placement and the bid response it was loaded from. */
class AdMetaInfo(val placementId: Long, val bidResponse: ByteArray)

/** Why an ad request failed. */
class InMobiAdRequestStatus(val message: String)

/** The audio ad's view, for a placement. */
class InMobiAudio(context: Context, val placementId: Long) : FrameLayout(context)
