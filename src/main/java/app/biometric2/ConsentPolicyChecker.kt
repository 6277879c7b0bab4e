package app.biometric2

import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.consent.TextPoliciesLoginResponse
import consent3.ConsentApi
import consent3.LoginPolicyProcessor
import customer.response.CustomerListResponse2
import logging.Logger2
import app.gigya.GigyaSessionManager
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Verifies whether the customer has accepted all consent policies and fetches
 * the text of the login policies.
 *
 * Flow:
 * 1. Call [GigyaSessionManager.checkEmail] to determine whether all policies are accepted.
 * 2. Call [ConsentApi.fetchLoginPolicy] to retrieve the policy text.
 * 3. Return a [PolicyCheckResult] with the acceptance status and the policy text.
 */
class ConsentPolicyChecker(
    private val gigyaHelper: GigyaSessionManager,
    private val consentCalls: ConsentApi
) {

    private companion object

    /** @property accepted Whether the current user has accepted all consent policies. */
    data class PolicyCheckResult(
        val accepted: Boolean,
        /** Text of the login policies, or `null` when it could not be fetched. */
        val message: String?
    )

    /**
     * Executes the full policy-check flow described in the class documentation.
     *
     * When the Gigya request fails or returns an HTTP error the status defaults to
     * `accepted = true` so that the user is not blocked by transient errors.
     *
     * @param email User's email address.
     * @return [PolicyCheckResult] with acceptance status and optional message.
     */
    suspend fun getConsentLoginPolicy(
        email: String
    ): Result<PolicyCheckResult> {
        /**
         * A blank email skips both remote calls and reports the user as accepted with no policy
         * text.
         */
        if (email.isBlank()) {
            return Result.success(PolicyCheckResult(accepted = true, message = null))
        }

        /**
         * The Result from checkPolicies is only ever a success, because both callback paths
         * resolve a failed or unreadable check to true.
         */
        val accepted = checkPolicies(email).getOrElse { throwable ->
            return Result.failure(throwable)
        }

        /**
         * If the policy text cannot be fetched, the error is logged and the message becomes null,
         * so the overall result still succeeds.
         */
        val message = fetchTextPolicies().getOrElse { throwable ->
            Logger2.logger.error("NewLoginPoliciesChecker", "getConsentLoginPolicy failed", throwable)
            null
        }

        return Result.success(PolicyCheckResult(accepted = accepted, message = message))
    }


    private suspend fun checkPolicies(email: String): Result<Boolean> =
        suspendCancellableCoroutine { continuation ->
            gigyaHelper.checkEmail(email, CheckPoliciesCallback(continuation))
        }

    // Waits at most 7 seconds for the policy text.
    private suspend fun fetchTextPolicies(): Result<String?> =
        try {
            Result.success(
                withTimeout(7000L) {
                    suspendCancellableCoroutine { continuation ->
                        val processor = LoginPolicyProcessor(TextPoliciesCallback(continuation))
                        consentCalls.fetchLoginPolicy(processor)
                    }
                }
            )
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        }


    private class TextPoliciesCallback(
        private val continuation: CancellableContinuation<String?>
    ) : LoginPolicyProcessor.LoginPolicyCallback {

        override fun onLoginPolicyReceived(response: TextPoliciesLoginResponse?) {
            // A null response resumes with null text rather than an error.
            continuation.resumeWith(Result.success(response?.textPolicies))
        }
    }

    private class CheckPoliciesCallback(
        private val continuation: CancellableContinuation<Result<Boolean>>
    ) : Callback<CustomerListResponse2> {

        override fun onResponse(
            call: Call<CustomerListResponse2>,
            response: Response<CustomerListResponse2>
        ) {
            if (!response.isSuccessful) {
                Logger2.logger.warning("NewLoginPoliciesChecker", "checkPolicies HTTP ${response.code()}")
                // The continuation carries a Result<Boolean>, so resumeWith needs an outer
                // Result.success. An HTTP error counts as accepted.
                continuation.resumeWith(Result.success(Result.success(true)))
                return
            }

            // A missing body, an empty customer list or an absent flag all count as accepted.
            val accepted = response.body()
                ?.customers
                ?.firstOrNull()
                ?.basicCustomerData
                ?.acceptedCustomerPolicies
                ?: true

            continuation.resumeWith(Result.success(Result.success(accepted)))
        }

        override fun onFailure(call: Call<CustomerListResponse2>, t: Throwable) {
            Logger2.logger.error("NewLoginPoliciesChecker", "checkPolicies failed", t)
            // A network failure is logged and also resolves as accepted, so login is not blocked.
            continuation.resumeWith(Result.success(Result.success(true)))
        }
    }
}
