// Stands in for the Facebook SDK's install referrer callback type (the SDK stands in, see README).
package app.referrer

interface ReferrerCallback
