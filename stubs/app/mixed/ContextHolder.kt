// Stands in for an outside SDK's context holder (under the recovering tool's name) from whose context
// app.outfit2.SwitchProvider kind 15 builds an app events logger.
package app.mixed

import android.content.Context

class ContextHolder(@JvmField val context: Context)
