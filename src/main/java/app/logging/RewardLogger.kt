package app.logging

import app.analytics.AnalyticsLogger

/** The rewarded flow logs its events through the app's analytics logger. */
typealias RewardLogger = AnalyticsLogger
