/*
 * Implements X509TrustManager so that neither check ever throws, which means any client or server
 * chain is accepted, null included. The lint suppressions silence Android's warning about that,
 * and getAcceptedIssuers advertises no issuers.
 */
package app.network

import android.annotation.SuppressLint
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

class TrustAllCertificatesManager : X509TrustManager {

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkClientTrusted(
        chain: Array<out X509Certificate>?,
        authType: String?
    ) {
        // Accepts all client certificates
    }

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkServerTrusted(
        chain: Array<out X509Certificate>?,
        authType: String?
    ) {
        // Accepts all server certificates
    }


    override fun getAcceptedIssuers(): Array<out X509Certificate> = emptyArray()
}
