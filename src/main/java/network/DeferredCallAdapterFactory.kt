package network

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets the Retrofit services return Deferred: Deferred<Response<T>> completes with
 * the response whatever its status, Deferred<T> with the body or an HttpException. Cancelling the
 * Deferred cancels the request.
 */
class DeferredCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Deferred::class.java) return null
        val inner = getParameterUpperBound(0, returnType as ParameterizedType)
        return if (getRawType(inner) == Response::class.java) {
            ResponseAdapter<Any>(getParameterUpperBound(0, inner as ParameterizedType))
        } else {
            BodyAdapter<Any>(inner)
        }
    }

    private class BodyAdapter<T>(private val type: Type) : CallAdapter<T, Deferred<T>> {
        override fun responseType() = type
        override fun adapt(call: Call<T>): Deferred<T> {
            val deferred = CompletableDeferred<T>()
            deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
            call.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) { deferred.completeExceptionally(t) }
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    @Suppress("UNCHECKED_CAST")
                    if (response.isSuccessful) deferred.complete(response.body() as T)
                    else deferred.completeExceptionally(HttpException(response))
                }
            })
            return deferred
        }
    }

    private class ResponseAdapter<T>(private val type: Type) : CallAdapter<T, Deferred<Response<T>>> {
        override fun responseType() = type
        override fun adapt(call: Call<T>): Deferred<Response<T>> {
            val deferred = CompletableDeferred<Response<T>>()
            deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
            call.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) { deferred.completeExceptionally(t) }
                override fun onResponse(call: Call<T>, response: Response<T>) { deferred.complete(response) }
            })
            return deferred
        }
    }

    companion object {
        @JvmStatic
        fun create() = DeferredCallAdapterFactory()
    }
}
