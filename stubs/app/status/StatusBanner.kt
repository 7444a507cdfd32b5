// Stands in for a notification SDK's status banner (under the recovering tool's name) whose
// preferences file app.outfit2.SwitchProvider kind 20 opens from its context.
package app.status

import android.content.Context

class StatusBanner(@JvmField val context: Context)
