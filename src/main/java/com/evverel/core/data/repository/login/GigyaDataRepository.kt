package com.evverel.core.data.repository.login

import com.gigya.android.sdk.network.GigyaError

/** The sign-in service's error codes the login screens tell apart. */
class GigyaDataRepository {

    companion object {
        enum class ErrorCode(val code: Int) {
            INVALID_LOGIN_ID(403042),
            CAPTCHA_REQUIRED(401020),
            INVALID_REQUEST_SIGNATURE(403003),
            TOO_MANY_REQUESTS(403048),
            INVALID_REQUEST_FORMAT(400001),
        }

        sealed class ErrorResult {
            data class KnownError(val errorCode: ErrorCode) : ErrorResult()

            /** A code not listed in [ErrorCode]; null when there was no error object. */
            data class UnknownError(val rawCode: Int?) : ErrorResult()
        }

        fun mapErrorCode(error: GigyaError?): ErrorResult {
            val code = error?.errorCode ?: return ErrorResult.UnknownError(null)
            return ErrorCode.entries.firstOrNull { it.code == code }?.let { ErrorResult.KnownError(it) }
                ?: ErrorResult.UnknownError(code)
        }
    }
}
