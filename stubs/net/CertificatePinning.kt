// Stands in for OkHttp's certificate pinning internals (okhttp3.CertificatePinner's internal chain
// cleaner, not public API; OkHttp is not in the build) that app.navigation.FragmentLambda cases 15
// and up call: the pinner's chain cleaner, a TLS handshake's peer certificates and a server address.
package net

import java.net.URL
import java.security.cert.Certificate

/** Cleans a server's certificate chain down to the chain that [hostname] is verified with. */
fun interface ChainCleaner {
    fun clean(chain: List<*>, hostname: String): List<*>
}

/** Pins certificates; [chainCleaner] is absent when pinning uses the chain as the server sent it. */
class CertificatePinning(val chainCleaner: ChainCleaner?)

/** A completed TLS handshake. */
class HandshakeInfo(private val certificates: List<Certificate>) {
    fun peerCertificates(): List<Certificate> = certificates
}

/** The address of a server, by its URL. */
class ServerAddress(val url: URL)
