/*
 * Intercepts each OkHttp call: when the response has Set-Cookie headers, the name=value part of
 * cookies containing gmid, hasGmid or ucid is copied into the app session, and the gmid one also
 * into encrypted preferences; when it has none, the request may be sent again with the stored gmid
 * as a Cookie header.
 */
package app.auth

import app.prefs2.PreferenceStore
import app.session.AppSession
import java.io.IOException
import logging.Logger2
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class GmidCookieInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var originalResponse = chain.proceed(chain.request())

        if (originalResponse.headers("Set-Cookie").isNotEmpty()) {
            val cookies: HashSet<String> = HashSet<String>()
            for (cookie in originalResponse.headers("Set-Cookie")) {
                cookies.add(cookie)

                if (cookie.contains("gmid")) {
                    // parts[0] is the text before the first ';', trimmed of spaces and control
                    // characters, so "gmid=abc; Path=/" gives "gmid=abc"; split always returns at
                    // least one element.
                    val parts = cookie.split(";".toRegex())
                        .toTypedArray()
                    AppSession.getInstance().setShopId(parts[0].trim { it <= ' ' })
                    PreferenceStore.putEncrypted("gmid", parts[0].trim { it <= ' ' })
                    Logger2.debug("GIGYA GMID: " + parts[0].trim { it <= ' ' })
                }

                if (cookie.contains("hasGmid")) {
                    val parts = cookie.split(";".toRegex())
                        .toTypedArray()
                    AppSession.getInstance().setCardNumber(parts[0].trim { it <= ' ' })
                    Logger2.debug("GIGYA GMID: " + parts[0].trim { it <= ' ' })
                }

                if (cookie.contains("ucid")) {
                    val parts = cookie.split(";".toRegex())
                        .toTypedArray()
                    AppSession.getInstance().setCountry(parts[0].trim { it <= ' ' })
                    Logger2.debug("GIGYA GMID: " + parts[0].trim { it <= ' ' })
                }
            }
        } else {
            val gmid = PreferenceStore.getTypedValue("gmid", "")
            if (gmid != null && gmid.length > 0) {
                // Resend only if this response set no cookies, a non-empty gmid is stored and
                // isChangePass() is false; the first response is closed before the chain proceeds
                // again.
                if (!PreferenceStore.isChangePass()) {
                    originalResponse.close()
                    originalResponse = chain.proceed(addGmidHeader(chain.request()))
                }
            }
        }
        return originalResponse
    }

    /**
     * Reads the stored gmid again, stores it as the session shop id ("" when null) and sends that
     * same value as the Cookie header.
     */
    private fun addGmidHeader(original: Request): Request {
        val gmid = PreferenceStore.getTypedValue("gmid", "")
        AppSession.getInstance().setShopId(gmid ?: "")

        return original.newBuilder()
            .addHeader("Cookie", AppSession.getInstance().getShopId())
            .build()
    }
}
