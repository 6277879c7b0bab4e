/*
 * An X509TrustManager that checks server chains against a single certificate read from the app's
 * assets. getAcceptedIssuers parses that PEM asset on every call. checkServerTrusted puts the
 * result into a fresh, empty key store, builds the platform's default trust manager on it and
 * hands the chain to that manager. A chain passes only when that manager accepts it.
 */
package app.security2

import android.annotation.SuppressLint
import android.content.Context
import java.io.BufferedInputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class AssetTrustManager (private val context: Context): X509TrustManager {
    @SuppressLint("TrustAllX509TrustManager")
    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        // Rejects a null or empty chain or auth type with IllegalArgumentException before any key
        // store work.
        if (chain.isNullOrEmpty() || authType.isNullOrEmpty()) {
            throw IllegalArgumentException("Certificate chain or auth type is empty")
        }
        // the server chain must lead to the bundled certificate
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        keyStore.load(null, null)
        // Entries are named by position (ca0, ca1 and so on), so several issuers would not
        // overwrite each other.
        acceptedIssuers.forEachIndexed { index, ca -> keyStore.setCertificateEntry("ca$index", ca) }
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(keyStore)
        // Uses the first X509TrustManager the factory returns. Its CertificateException passes
        // straight through to the caller as the rejection.
        trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
            .checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {

        val certificateFactory = CertificateFactory.getInstance("X.509")
        // the bundled certificate depends on the flavor name
        val certificatePath = if ("proGoogle".startsWith("pro")) {
            "certificate/carrefour.es.pem"
        } else {
            "certificate/cor.carrefour.es.pem"
        }
        // A missing asset makes open throw IOException. use closes the stream once parsing ends,
        // even when parsing fails.
        val inputStream = BufferedInputStream(context.resources.assets.open(certificatePath))
        val ca = inputStream.use {
            certificateFactory.generateCertificate(it) as X509Certificate
        }
        return try {
            arrayOf(ca)
        } catch (e : Exception) {
            arrayOf()
        }
    }
}
