// Stands in for the ad SDK's Base64 wrapper (Chartboost's, not served), as app.ads.ServiceProvider
// makes it around the SDK's shared Base64 codec.
package app.util

import app.ads.Base64Wrapper

class Base64Adapter(@JvmField val base64: Any) : Base64Wrapper
