/*
 * Caches and deduplicates Retrofit requests per instance, keyed by a hash of an identifier plus
 * the request path and query. fetchWithCache first purges stale entries and answers synchronously
 * from a fresh entry; otherwise it queues the caller in pendingCallbacks. Only the first caller
 * for a key enqueues the real call, with a DedupCallback. That callback stores any non-null body
 * in cachedResults, trims the cache by size, then removes and notifies every waiting callback.
 */
package app.network.cache

import logging.Logger2
import com.vellarix.crfmobile.model.config.InitialAppConfig
import java.util.concurrent.ConcurrentHashMap
import okhttp3.HttpUrl
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCache<T>(
    private val cacheDurationMs: Long = 2000,
    private val maxCacheSize: Int = 40,
) {
    /**
     * Attached to the single in-flight call for a key; passes its outcome on to all callers queued
     * under that key.
     */
    class DedupCallback<T>(
        private val url: HttpUrl,
        private val cache: ResponseCache<T>,
        private val key: Int
    ) : Callback<T> {
        override fun onFailure(call: Call<T>, t: Throwable) {
            Logger2.info("CallCacheWrapper", "onFailure - ${url.toUrl().path}")
            // Removing the list clears the key, so the next fetch starts a fresh request; failures
            // are never cached.
            cache.pendingCallbacks.remove(key)?.forEach { cb ->
                cb.onFailure(call, t)
            }
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            Logger2.info("CallCacheWrapper", "onResponse - ${url.toUrl().path}")
            // Null bodies, as on error responses, are not cached but are still delivered to the
            // waiting callbacks.
            response.body()?.let { body ->
                cache.cachedResults[key] = CachedResult(
                    timestamp = System.currentTimeMillis(),
                    value = body
                )

                cache.evictOverflow()
            }

            cache.pendingCallbacks.remove(key)?.forEach { cb ->
                cb.onResponse(call, response)
            }
        }
    }

    data class CachedResult<T>(val timestamp: Long, val value: T)

    // --- Estado compartido típado por instancia ---
    private val pendingCallbacks = ConcurrentHashMap<Int, MutableList<Callback<T>>>()
    private val cachedResults = ConcurrentHashMap<Int, CachedResult<T>>()

    private fun evictExpired(now: Long) {
        /**
         * An entry counts as expired once its age reaches the duration: stored at 1000 with a 2000
         * ms duration, it is dropped when now is 3000.
         */
        cachedResults.entries
            .filter { now - it.value.timestamp >= cacheDurationMs }
            .map { it.key }
            .forEach { cachedResults.remove(it) }
    }

    private fun evictOverflow() {
        // With 42 entries and a limit of 40, the two oldest by timestamp are removed.
        if (cachedResults.size > maxCacheSize) {
            cachedResults.entries
                .sortedWith(AgeComparator())
                .take(cachedResults.size - maxCacheSize)
                .forEach { cachedResults.remove(it.key) }
        }
    }

    private fun identifierHash(identifier: String): Int = identifier.hashCode()

    /**
     * Ejecuta la llamada con caching/deduplicación.
     * @param callProvider Lambda que crea la llamada Retrofit de tipo Call<T>.
     * @param callback Retrofit Callback<T> que recibirá la respuesta final.
     * @param identifier Identificador lógico de la consulta.
     */
    fun fetchWithCache(
        callProvider: () -> Call<T>,
        callback: Callback<T>,
        identifier: String = ""
    ) {
        val call = callProvider() // crear la call Retrofit
        val url = call.request().url
        val path = url.encodedPath
        val query = url.query

        // E.g. identifier "cfg", path "/v1/config" and no query give "cfg/v1/config?".
        val identifierKey = "$identifier${path}?${query ?: ""}"
        val key = identifierHash(identifierKey)
        val now = System.currentTimeMillis()

        // 1) Purga caducadas
        evictExpired(now)

        // 2) Sirve desde caché si válida
        val cached = cachedResults[key]
        // On a hit the created call is never enqueued; the callback runs on the caller's thread
        // with the cached body wrapped in a success response.
        if (cached != null && now - cached.timestamp < cacheDurationMs) {
            Logger2.info("CallCacheWrapper", "Desde caché .. ${url.toUrl().path}")
            callback.onResponse(call, Response.success(cached.value))
            return
        }

        // 3) Registra callback y decide si lanzar
        val callbacks = pendingCallbacks.getOrPut(key) { mutableListOf() }
        callbacks.add(callback)

        // Only the caller that brought the list to size 1 launches the request; later callers just
        // wait for DedupCallback.
        if (callbacks.size > 1) {
            Logger2.info("CallCacheWrapper", "Hay llamada en curso .. ${url.toUrl().path}")
            return
        }

        Logger2.error("CallCacheWrapper", "KEY=$key, IDENTIFIER=$identifierKey")
        Logger2.info("CallCacheWrapper", "llanzando petición inicial: ${url.toUrl().path}")
        call.enqueue(DedupCallback(url, this, key))
    }

    /**
     * Orders entries by ascending timestamp, oldest first, for overflow eviction.
     */
    class AgeComparator<T> : Comparator<Map.Entry<Int, CachedResult<T>>> {
        override fun compare(
            o: Map.Entry<Int, CachedResult<T>>,
            o1: Map.Entry<Int, CachedResult<T>>
        ): Int {
            return compareValues(
                o.value.timestamp,
                o1.value.timestamp
            )
        }
    }

    companion object {
        val noCache: ResponseCache<String> = ResponseCache<String>()

        /**
         * Shared instances: configCache keeps entries for 2500 ms, while noCache uses the defaults
         * of 2000 ms and 40 entries.
         */
        val configCache: ResponseCache<InitialAppConfig> = ResponseCache<InitialAppConfig>(cacheDurationMs = 2500)
    }
}
