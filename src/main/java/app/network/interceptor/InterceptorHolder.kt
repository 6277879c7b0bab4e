/*
 * Holds one interceptor reference, which may be null, fixed at construction.
 */
package app.network.interceptor

import okhttp3.Interceptor

class InterceptorHolder(
    interceptor: Interceptor?,
) {
    val interceptor: Interceptor? = interceptor
}
