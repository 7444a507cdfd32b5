// Stands in for the ad SDK's download checksum holder that app.ads.AbstractDownloadRequest makes:
// the digest, expected and computed values (null when not checked) and its flags.
package shared

class AdLoadCallback(val digest: Any?, val expected: Any?, val computed: Any?, val flags: Int)
