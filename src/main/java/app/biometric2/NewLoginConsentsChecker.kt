/*
 * Decides whether a user who has just logged in still has consents to give. checkPendingConsents
 * first runs the policies check for the email and stops early when that check is skipped.
 * Otherwise it derives a client id from the session token and fetches preference consents through
 * a Retrofit callback bridged into the coroutine. It then turns the parsed response into a
 * ConsentStatus, with a policies screen only when one should be shown.
 */
package app.biometric2

import androidx.compose.runtime.internal.StabilityInferred
import app.barcode.AppUtils
import com.google.gson.Gson
import com.vellarix.crfmobile.model.consent.PreferencesResponse
import kotlinx.coroutines.CancellableContinuation
import logging.Logger2
import kotlinx.coroutines.suspendCancellableCoroutine
import network.RetrofitService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import session5.SessionTokenProvider
import kotlin.coroutines.resume

@StabilityInferred(parameters = 0)
class NewLoginConsentsChecker(
    private val cacheSessionTokenUseCase: SessionTokenProvider,
    private val policiesChecker: FragmentInjector
) {
    data class PoliciesScreen(
        val url: String,
        val blocker: Boolean
    )

    data class ConsentStatus(
        val hasPendingConsents: Boolean,
        val policiesScreen: PoliciesScreen? = null
    )

    suspend fun checkPendingConsents(email: String): Result<ConsentStatus> {
        val policiesResult = policiesChecker.checkPolicies(email)
        /**
         * A failed policies check is returned unchanged, and no consent fetch is made.
         */
        val policies = policiesResult.getOrElse { return Result.failure(it) }
        if (policies.isSkipped()) {
            return Result.success(ConsentStatus(hasPendingConsents = false))
        }

        /**
         * Any fetch or parse failure becomes null here, so the result is hasPendingConsents false
         * with no screen, not a failure.
         */
        val preferenceConsent = fetchConsentsForSession().getOrNull()
        /**
         * A screen is kept only when showScreen is exactly true and the url is non-blank; a null
         * showScreen counts as false.
         */
        val screenPolicies = preferenceConsent?.screenPolicies?.takeIf {
            it.showScreen == true && !it.url.isNullOrBlank()
        }
        val status =
            screenPolicies?.let {
                PoliciesScreen(
                    url = it.url ?: "",
                    blocker = it.blocker == true
                )

            }
        return Result.success(
            ConsentStatus(
                hasPendingConsents = hasPendingPreferences(preferenceConsent),
                policiesScreen = status
            )
        )
    }

    private suspend fun fetchConsentsForSession(): Result<PreferencesResponse> {
        val goldenRecord = cacheSessionTokenUseCase.getSessionToken()
        // A null token or a null decode result becomes an empty string, which the check below
        // rejects.
        val idByJWTgoldenRecord = goldenRecord?.let { AppUtils.decodeGoldenRecord(it) }?:""
        if (idByJWTgoldenRecord.isNullOrBlank()) {
            Logger2.instance.log("NewLoginConsentsChecker", "Missing clientId for consents check")
            return Result.failure(IllegalStateException("Missing clientId for consents check"))
        }
        return fetchPreferenceConsent(idByJWTgoldenRecord)
    }
    private suspend fun fetchPreferenceConsent(clientId: String): Result<PreferencesResponse> {
        // Suspends until the callback resumes with a success or failure Result, so errors come
        // back as values.
        return suspendCancellableCoroutine { continuation ->
            val call = RetrofitService.instance.anonymousService.getPreferenceConsent(clientId)
            call.enqueue(PreferenceConsentCallback(continuation))
        }
    }

    private class PreferenceConsentCallback(
        private val continuation: CancellableContinuation<Result<PreferencesResponse>>
    ) : Callback<String> {
        override fun onFailure(call: Call<String>, t: Throwable) {
            continuation.resume(Result.failure(t))
        }

        override fun onResponse(call: Call<String>, response: Response<String>) {
            val body = response.body()
            // A non-2xx code or a blank body becomes a failure carrying the code, e.g.
            // "getPreferenceConsent failed with code 500".
            if (!response.isSuccessful || body.isNullOrBlank()) {
                continuation.resume(
                    Result.failure(
                        IllegalStateException("getPreferenceConsent failed with code ${response.code()}")
                    )
                )
                return
            }

            // Malformed JSON becomes a failure Result instead of being thrown out of the callback.
            runCatching { Gson().fromJson(body, PreferencesResponse::class.java) }
                .fold(
                    onSuccess = { continuation.resume(Result.success(it)) },
                    onFailure = { continuation.resume(Result.failure(it)) }
                )
        }
    }

    /**
     * Only the second category is checked: for [A, B] it reads B's items, and with fewer than two
     * categories the result is false.
     */
    private fun hasPendingPreferences(response: PreferencesResponse?): Boolean {
        val categories = response?.listnewpreferences ?: emptyList()
        val pendingItems = categories
            .getOrNull(1)
            ?.listnewpreferences
            ?.filter { it.preferenceName != "noComunicacionesPropias" }
            ?: emptyList()
        // An item is pending when its value is false or null, ignoring the one named
        // noComunicacionesPropias.
        return pendingItems.any { it.value != true }
    }
    private companion object
}
