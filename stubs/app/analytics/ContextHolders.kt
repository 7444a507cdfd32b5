// Stands in for the analytics SDKs' holders (under the recovering tool's names) from whose context
// app.outfit2.SwitchProvider kinds 18 (app events logger) and 19 (FirebaseAnalytics) build their loggers.
package app.analytics

import android.content.Context

class AppEventsHolder(@JvmField val context: Context)

class FirebaseHolder(@JvmField val context: Context)
