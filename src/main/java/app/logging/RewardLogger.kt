package app.logging

import callbacks.AdLoadCallback

/** The rewarded flow reports a unit's load outcome to the callback its load was asked with. */
typealias RewardLogger = AdLoadCallback
