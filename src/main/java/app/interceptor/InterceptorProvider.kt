/*
 * Supplies an optional OkHttp interceptor that is built from an Android Context.
 */
package app.interceptor

import android.content.Context
import okhttp3.Interceptor

interface InterceptorProvider {
    fun createInterceptor(context: Context): Interceptor?
}
