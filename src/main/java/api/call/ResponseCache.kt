package api.call

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import logging.Logger2
import retrofit2.Response
import java.util.concurrent.ConcurrentHashMap

/**
 * Coalesces concurrent calls with the same identifier and reuses results for cacheDurationMs;
 * entries beyond maxCacheSize are evicted oldest first.
 */
class ResponseCache(
	private val cacheDurationMs: Long = 2000, // 2 segundos por defecto
	private val maxCacheSize: Int = 200,
) {
	companion object {
		/**
		 * The shared instance keeps results 5000 ms, longer than the 2000 ms default.
		 */
		private val shared = ResponseCache(5000, 200)
		fun getInstance() = shared
	}

	// Wrapper para almacenar el resultado cacheado
	private data class CachedResult<T>(
		val timestamp: Long,
		val result: Result<T>
	)

	// Mapa de llamadas en curso (para coalescing)
	private val inFlight = ConcurrentHashMap<Int, Deferred<Result<*>>>()

	// Mapa de cache de resultados
	private val cache = ConcurrentHashMap<Int, CachedResult<*>>()

	// Función de utilidad para limpiar el cache cuando sea necesario
	private fun evictExpired(now: Long) {
		// Limpiar entradas expiradas
		cache.entries
			.filter { (_, result) -> now - result.timestamp >= cacheDurationMs }
			.map { it.key }
			.forEach { cache.remove(it) }
	}

	private fun enforceMaxSize() {
		// With size 203 and max 200, the three oldest timestamps go.
		if (cache.size > maxCacheSize) {
			cache.entries
				.sortedBy { it.value.timestamp }
				.take(cache.size - maxCacheSize)
				.forEach { cache.remove(it.key) }
		}
	}

	// Genera una clave de cache a partir del identificador
	private fun keyOf(identifier: String): Int = identifier.hashCode()

	// Ejecuta o reutiliza una llamada API
	suspend fun <T> fetch(identifier: String, block: () -> Deferred<Response<T>>): Result<T> {
		// Keys are hash codes, so two identifiers with equal hashes share one entry and one
		// in-flight call.
		val key = this.keyOf(identifier)
		val now = System.currentTimeMillis()

		// 1. Verificar si hay una llamada en curso con esta clave
		inFlight[key]?.let { existingDeferred ->
			if (existingDeferred.isActive) {
				Logger2.instance.debug("ResponseCacheWrapper", "llamada en curso: $identifier")
				// A waiter on an in-flight call gets that caller's result typed as T; a mismatched
				// T fails only on use.
				@Suppress("UNCHECKED_CAST")
				return existingDeferred.await() as Result<T>
			}
		}

		// 2. Verificar si hay un resultado en cache válido
		// Primero limpiamos el cache si es necesario
		evictExpired(now)
		cache[key]?.let { cachedResult ->
			if (now - cachedResult.timestamp < cacheDurationMs) {
				Logger2.instance.debug("ResponseCacheWrapper", "cached: $identifier")
				@Suppress("UNCHECKED_CAST")
				return cachedResult.result as Result<T>
			}
		}

		// 3. No hay resultado en cache ni llamada en curso, ejecutar la API
		val deferred = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.LAZY) {
			Logger2.instance.debug("ResponseCacheWrapper", "petición a red: $identifier")
			val result = safeApiCall(block)

			// Almacenar en cache el resultado
			cache[key] = CachedResult(now, result)
			// Asegurar que no excedemos el tamaño máximo
			enforceMaxSize()

			result
		}

		// Registrar la llamada en curso
		inFlight.putIfAbsent(key, deferred)?.let { existingDeferred ->
			deferred.cancel()
			Logger2.instance.debug("ResponseCacheWrapper", "llamada en curso: $identifier")
			@Suppress("UNCHECKED_CAST")
			return existingDeferred.await() as Result<T>
		}

		// Iniciar e esperar el resultado
		deferred.start()
		// finally clears inFlight even on cancellation, so a failed call never blocks later
		// fetches.
		try {
			val result = deferred.await()
			Logger2.instance.debug("ResponseCacheWrapper", "result: $result")
			return result
		} finally {
			// Limpiar la entrada de llamadas en curso
			inFlight.remove(key, deferred)
		}
	}

}
