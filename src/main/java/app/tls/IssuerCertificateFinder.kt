package app.tls

import java.security.cert.X509Certificate

interface IssuerCertificateFinder {
    /**
     * Attempts to find a CA cert whose subject is the issuer of this cert and whose key verifies
     * its signature. This is not free to call; it will internally call X509Certificate.verify() as necessary.
     */
    fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate?
}
