/*
 * Builds a TLS SSLContext whose trust managers come from a key store holding one certificate read
 * from the app's assets. createSslContext runs loadCertificate first, because the shared keyStore
 * is lateinit and createTrustManagerFactory reads it. Each call replaces keyStore with a new
 * instance.
 */
package app.security2

import android.content.Context
import java.io.BufferedInputStream
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

class CertificateTrust {
    companion object CertificateTrustFactory {
        /**
         * Shared by all callers of the companion. Reading it before the first createSslContext
         * call throws UninitializedPropertyAccessException.
         */
        lateinit var keyStore: KeyStore

        private fun loadCertificate(context: Context) {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            keyStore.load(null, null)
            val certificateFactory = CertificateFactory.getInstance("X.509")
            // the bundled certificate depends on the flavor name
            val certificatePath = if ("proGoogle".startsWith("pro")) {
                "certificate/carrefour.es.pem"
            } else {
                "certificate/cor.carrefour.es.pem"
            }
            val inputStream = BufferedInputStream(context.resources.assets.open(certificatePath))
            inputStream.use {
                val ca: X509Certificate = certificateFactory.generateCertificate(it) as X509Certificate
                // The certificate is stored under the single alias "ca".
                keyStore.setCertificateEntry("ca", ca)
            }
        }

        private fun createTrustManagerFactory(): TrustManagerFactory {
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(keyStore)
            return trustManagerFactory
        }

        fun createSslContext(context: Context): SSLContext {
            loadCertificate(context)
            return SSLContext.getInstance("TLS").apply {
                // Only trust managers are supplied; key managers are left null for the provider's
                // default.
                init(null, createTrustManagerFactory().trustManagers, SecureRandom())
            }
        }
    }
}
