package app.mock

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import retrofit2.Response

/**
 * Wraps a suspend producer as a Retrofit Call; only enqueue works, execute always throws.
 */
fun <T> asCall(simulate: suspend () -> T): retrofit2.Call<T> {
    return SimulatedCall(simulate)
}

/**
 * Runs simulate on IO and completes with a success response; if simulate throws, the deferred is
 * completed exceptionally with that error.
 */
fun <T> asDeferredResponse(simulate: suspend () -> T): Deferred<Response<T>> {
    val deferred = CompletableDeferred<Response<T>>()
    CoroutineScope(Dispatchers.IO).launch {
        val result = try {
            simulate()
        } catch (e: Throwable) {
            deferred.completeExceptionally(e)
            return@launch
        }
        Logger2.instance.error("TypeInRetrofitUtils", "typeInDeferredResponse: ...${result.toString()
            .takeLast(12)}")
        val response: Response<T> = Response.success(result)
        deferred.complete(response)
    }
    return deferred
}
