package network

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The setting that points the app's base URLs at another server: when the system property
 * app.backend.url is set (the start command and tests set it to a local server), each base URL
 * keeps its path and takes that server's scheme, host and port.
 */
object BackendUrl {

    const val PROPERTY = "app.backend.url"

    @JvmStatic
    fun of(url: String): String {
        val local = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }?.toHttpUrl() ?: return url
        return url.toHttpUrl().newBuilder().scheme(local.scheme).host(local.host).port(local.port).build().toString()
    }
}
