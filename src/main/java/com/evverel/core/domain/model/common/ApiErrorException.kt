/*
 * Wraps an ApiError in an exception whose message is the error body. Its code, path and body stay
 * readable through getters.
 */
package com.evverel.core.domain.model.common

import retrofit2.Response

class ApiErrorException(
    private val apiError: ApiError,
    override val cause: Throwable? = null
): Exception(apiError.errorBody, cause) {

    val errorBody: String get(){ return apiError.errorBody }

    val path: String get(){ return apiError.path }

    val code: Int get(){ return apiError.code }

    companion object {
        fun ApiErrorException.logFormatted() =
            """
                path: $path
                code: $code
                errorBody: $errorBody   
            """.trimIndent()

        fun <T> Response<T>.fromResponse(cause: Throwable? = null): ApiErrorException {
            // with(ApiError) brings ApiError's fromResponse into scope. Without it, the call would
            // resolve to this same function and recurse.
            return ApiErrorException(with(ApiError) { this@fromResponse.fromResponse() }, cause)
        }
    }
}
