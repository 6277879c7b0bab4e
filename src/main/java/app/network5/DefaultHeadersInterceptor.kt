package app.network5

import app.network6.HttpHeader
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks for JSON on every request of the client (the finder service answers JSON); headers the
 * request already carries are kept.
 */
class DefaultHeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        if (request.header(HttpHeader.ACCEPT.value) == null) {
            builder.header(HttpHeader.ACCEPT.value, "application/json")
        }
        if (request.header(HttpHeader.CONTENT_TYPE.value) == null) {
            builder.header(HttpHeader.CONTENT_TYPE.value, "application/json")
        }
        return chain.proceed(builder.build())
    }
}
