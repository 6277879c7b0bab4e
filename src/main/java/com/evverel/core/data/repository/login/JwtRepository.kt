/*
 * Caches the sign-in JWT per API key in two concurrent maps, one for the token and one for its
 * expiry time. getJwt reads them, and only fetchJwtRemote's success callback fills them.
 */
package com.evverel.core.data.repository.login

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import session.GigyaRepository.ApiKey
import session5.SessionType

/**
 * The sign-in service's JWT for the open session, asked of the SDK ("accounts.getJWT") and kept per
 * site key until clearSession. A failed request gives an empty token, which callers check.
 */
object JwtRepository {

    private val tokens = ConcurrentHashMap<String, String>()
    private val expiries = ConcurrentHashMap<String, Long>()

    /**
     * A cached token is reused only while its expiry is in the future. A key with no expiry counts
     * as 0, so it is treated as expired and a new token is requested.
     */
    suspend fun getJwt(apiKey: ApiKey = ApiKey.RetailApiKey): String =
        tokens[apiKey.toString()]?.takeIf { (expiries[apiKey.toString()] ?: 0L) > System.currentTimeMillis() }
            ?: fetchJwtRemote(apiKey)

    suspend fun fetchJwtRemote(apiKey: ApiKey): String = suspendCancellableCoroutine { continuation ->
        val expiration = if (apiKey == ApiKey.SfcApiKey) SessionType.SFC.expiration else SessionType.RETAIL.expiration
        // Taken before sending, so the stored expiry counts from the request rather than the
        // answer and lapses slightly early.
        val requestedAt = System.currentTimeMillis()
        com.gigya.android.sdk.Gigya.getInstance().send(
            "accounts.getJWT",
            mapOf("expiration" to expiration, "fields" to "data.GR,profile.email,data.DQ,data.acceptedCustomerPolicies,data.ID_ATG,profile.username"),
            object : GigyaCallback<GigyaApiResponse>() {
                override fun onSuccess(obj: GigyaApiResponse) {
                    val jwt = obj.getField("id_token", String::class.java).orEmpty()
                    // An empty token is not cached, so the next getJwt asks again.
                    if (jwt.isNotEmpty()) {
                        // Converts seconds to milliseconds: an expiration of 3600 stores
                        // requestedAt + 3,600,000.
                        expiries[apiKey.toString()] = requestedAt + expiration.toLong() * 1000L
                        tokens[apiKey.toString()] = jwt
                    }
                    continuation.resume(jwt)
                }

                override fun onError(error: GigyaError) {
                    continuation.resume("")
                }
            }
        )
    }

    fun clearSession() {
        tokens.clear()
    }
}
