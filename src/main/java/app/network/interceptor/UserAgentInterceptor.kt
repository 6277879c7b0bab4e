/*
 * Adds User-Agent and deviceId headers, both carrying the device UUID, to requests that lack a
 * User-Agent or have only a blank one.
 */
package app.network.interceptor

import device.status.DeviceStatus
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val device: DeviceStatus) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val header = originalRequest.headers["User-Agent"]

        // isNullOrBlank treats a missing header and a whitespace-only value alike; requests with
        // any other User-Agent keep all their headers unchanged.
        if (header.isNullOrBlank()) {
            val newReq = originalRequest.newBuilder()
                .addHeader("User-Agent", "ShopApp3.0 DeviceId: ${device.deviceId().uuid()}")
                .addHeader("deviceId",device.deviceId().uuid())
                .build()
            return chain.proceed(newReq)
        } else {
            return chain.proceed(originalRequest)
        }
    }
}
