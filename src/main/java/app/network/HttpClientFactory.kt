/*
 * Builds an OkHttpClient that checks certificates and hostnames with the platform defaults. It
 * uses 30-second connect and read timeouts, follows no redirects and adds a User-Agent through
 * UserAgentInterceptor. Each createClient call builds a new SSL context and client.
 */
package app.network

import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

class HttpClientFactory {

    fun createClient(): OkHttpClient {
        try {
            // Use the platform's default trust managers
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory load the system's default trusted certificates.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers

            // Create an SSLContext that uses these trust managers
            val sslContext = SSLContext.getInstance("SSL")
            // Null key managers mean no client certificate is offered during the handshake.
            sslContext.init(null, trustManagers, SecureRandom())

            // Create an ssl socket factory with the default trust manager
            val sslSocketFactory = sslContext.socketFactory
            return OkHttpClient.Builder()
                .readTimeout(30L, TimeUnit.SECONDS)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
                .followRedirects(false)
                .followSslRedirects(false)
                .hostnameVerifier { s, sslSession -> isHostTrusted(s, sslSession) }
                .addInterceptor(UserAgentInterceptor())
                .build()
        } catch (e: Exception) {
            // Any setup failure, such as an unavailable algorithm, is rethrown unchecked.
            throw RuntimeException(e)
        }
    }

    /**
     * Delegates to the default hostname verifier of HttpsURLConnection.
     */
    private fun isHostTrusted(hostname: String?, sslSession: SSLSession): Boolean {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession)
    }
}
