// Stands in for an ad SDK's tracking configuration (under the recovering tool's name) whose
// preferences file app.outfit2.SwitchProvider kind 8 opens from its context.
package app.tracking

import android.content.Context

class TrackingConfig(@JvmField val context: Context)
