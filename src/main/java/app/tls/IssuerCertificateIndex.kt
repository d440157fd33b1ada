/*
 * Indexes CA certificates by subject, so that a certificate's issuer can be found by name and then
 * confirmed by its signature. The map is built once in init and never changed, and equality and
 * hashing depend only on it.
 */
package app.tls

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class IssuerCertificateIndex(vararg caCerts: X509Certificate) : IssuerCertificateFinder {
    private val subjectToCaCerts: Map<X500Principal, Set<X509Certificate>>

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        val caPrincipal: X500Principal = cert.issuerX500Principal
        // Several CAs can share a subject name, so each candidate is tried in turn, and the first
        // whose public key verifies the signature is returned. An unknown issuer returns null at
        // once.
        val caCandidates: Set<X509Certificate> = subjectToCaCerts[caPrincipal] ?: return null
        for (caCert: X509Certificate in caCandidates) {
            try {
                cert.verify(caCert.publicKey)
                return caCert
            } catch (e: Exception) {
                // No issue, just try the next one.
                continue
            }
        }
        return null
    }

    override fun equals(other: Any?): Boolean {
        return other === this || other is IssuerCertificateIndex && other.subjectToCaCerts == subjectToCaCerts
    }

    override fun hashCode(): Int = subjectToCaCerts.hashCode()

    init {
        val subjectToCaCerts: MutableMap<X500Principal, MutableSet<X509Certificate>> =
            mutableMapOf()
        for (caCert: X509Certificate in caCerts) {
            val subjectPrincipal: X500Principal = caCert.subjectX500Principal
            val candidates: MutableSet<X509Certificate> =
                subjectToCaCerts.getOrPut(subjectPrincipal) { mutableSetOf() }
            // Duplicate certificates under one subject collapse into a single set entry.
            candidates.add(caCert)
        }
        this.subjectToCaCerts = subjectToCaCerts
    }
}
