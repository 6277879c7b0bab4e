// Stand-in for the consent SDK's proxy settings (com.lansano.otpublishers.headless.Public.DataModel.OTProxyType
// and OTCustomConfigurator): a resource the SDK loads, and the proxy domain the app routes such loads through.
package com.lansano.otpublishers.headless.Public.DataModel

import java.net.URL

sealed class OTProxyType(val url: URL) {
    class PCLogo(url: URL) : OTProxyType(url)
}

object OTCustomConfigurator {
    /** Host (and optional port) that the SDK's loads go through; none by default. */
    @JvmStatic
    var proxyDomain: String? = null

    /** The resource's address on the proxy domain, or null without one. */
    @JvmStatic
    fun getProxyDomainURLString(type: OTProxyType): String? {
        val domain = proxyDomain?.takeIf { it.isNotEmpty() } ?: return null
        val url = type.url
        return url.protocol + "://" + domain + url.file
    }
}
