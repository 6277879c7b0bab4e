/*
 * Returns the same builder without applying the given instance string.
 */
package app.network.interceptor

import okhttp3.OkHttpClient

internal fun OkHttpClient.Builder.withInstance(instance: String): OkHttpClient.Builder {
    return this
}
