/*
 * Rewrites each outgoing request to carry a User-Agent built from a fixed prefix and the device id
 * from AppUtils, then passes it down the chain.
 */
package app.network

import app.barcode.AppUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()
        // addHeader appends rather than replaces, so a request that already has a User-Agent ends
        // up with two values.
        builder.addHeader(
            "User-Agent",
            "ShopApp3.0 DeviceId: " + AppUtils.getDeviceUuid()
        )
        val updatedRequest = builder.build()
        return chain.proceed(updatedRequest)
    }
}
