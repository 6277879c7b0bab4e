/*
 * Always returns no interceptor and ignores the given Context.
 */
package app.interceptor

import android.content.Context

class NullInterceptorProvider : InterceptorProvider {

    override fun createInterceptor(context: Context): Nothing? {
        return null
    }
}
