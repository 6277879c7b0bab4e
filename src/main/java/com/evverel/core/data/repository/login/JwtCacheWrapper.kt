/*
 * Caches JWT strings per ApiKey for a short time and lets callers that arrive during a fetch await
 * it instead of starting their own. getJwt first drops expired entries and returns a fresh cached
 * value if one exists. Otherwise it awaits an active in-flight Deferred, or starts a new fetch
 * through JwtRepository on the IO dispatcher. The two maps are shared state keyed by the ApiKey's
 * string form.
 */
package com.evverel.core.data.repository.login

import session.GigyaRepository.ApiKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import logging.Logger2
import java.util.concurrent.ConcurrentHashMap

@Suppress("SpellCheckingInspection")
class JwtCacheWrapper(
    private val cacheDurationMs: Long = 3000,
    private val maxCacheSize: Int = 10 // Límite máximo de entradas
) {

    companion object {
        /**
         * The shared instance uses the defaults: a 3000 ms lifetime and 10 entries.
         */
        private val instance: JwtCacheWrapper = JwtCacheWrapper()
        fun getInstance(): JwtCacheWrapper = instance
    }

    private data class CachedResult(
        val timestamp: Long,
        val jwt: String,
        val apiKey: ApiKey
    )

    private val inFlight = ConcurrentHashMap<String, Deferred<String>>()
    private val resultCache = ConcurrentHashMap<String, CachedResult>()

    /**
     * Removes every entry whose age is at least cacheDurationMs; for example, an entry stored at
     * 1000 is removed at 4000 with a 3000 ms lifetime.
     */
    private fun evictExpired(now: Long) {
        resultCache
            .filter { (_, cached) -> now - cached.timestamp >= cacheDurationMs }
            .map { it.key }
            .forEach {
                resultCache.remove(it)
                Logger2.instance.log("GetJwtSdkCacheWrapper", "Caché expirado removido para key: $it")
            }
    }

    private fun trimToMaxSize() {
        // Removes the oldest timestamps first until the size equals maxCacheSize; with 12 entries
        // and a limit of 10, the two oldest go.
        if (resultCache.size > maxCacheSize) {
            resultCache.entries
                .sortedBy { it.value.timestamp }
                .take(resultCache.size - maxCacheSize)
                .forEach {
                    resultCache.remove(it.key)
                    Logger2.instance.log("GetJwtSdkCacheWrapper", "Caché removido por límite para key: ${it.key}")
                }
        }
    }

    private fun toCacheKey(apiKey: ApiKey): String = apiKey.toString()

    /**
     * Only resultCache is emptied; in-flight fetches still finish and write their result back.
     */
    fun clear() {
        resultCache.clear()
        Logger2.instance.log("GetJwtSdkCacheWrapper", "Caché limpiado manualmente")
    }

    suspend fun getJwt(apiKey: ApiKey): String {
        val key = toCacheKey(apiKey)
        val now = System.currentTimeMillis()
        evictExpired(now)

        // 1. Revisa caché
        resultCache[key]?.takeIf { now - it.timestamp < cacheDurationMs }?.let {
            Logger2.instance.log("GetJwtSdkCacheWrapper", "JWT desde caché para $apiKey")
            return it.jwt
        }

        // 2. Revisa si hay llamada en curso
        inFlight[key]?.takeIf { it.isActive }?.let {
            Logger2.instance.log("GetJwtSdkCacheWrapper", "Esperando llamada en curso para $apiKey")
            return it.await()
        }

        // 3. Si no hay nada, nueva llamada
        val deferred = CoroutineScope(Dispatchers.IO).async {
            Logger2.instance.log("GetJwtSdkCacheWrapper", "Nueva petición JWT para $apiKey")
            val result = JwtRepository.getJwt(apiKey)
            // Guarda en caché
            resultCache[key] = CachedResult(now, result, apiKey)
            trimToMaxSize()
            result
        }

        // Guarda la referencia a el await
        inFlight[key] = deferred
        // The finally block removes the in-flight entry whether the fetch returned or threw; a
        // failure propagates to this caller.
        return try {
            deferred.await().also {
                Logger2.instance.log("GetJwtSdkCacheWrapper", "JWT obtenido para $apiKey: ${it.take(7)}...")
            }
        } finally {
            // Elimina el in-flight al terminar
            inFlight.remove(key)
        }
    }
}
