/*
 * Runs the synchronisation that follows a login. It resolves a user id and stores it as the
 * session token when it is non-blank, then updates login preferences through SessionUpdater, marks
 * customer policies accepted, and finally looks up the client record to produce a
 * SessionSyncResult. Callback-based repository calls become suspend calls through
 * suspendCancellableCoroutine, and the two private callback classes resume those waits. The client
 * lookup has a time limit. Its callback stores the client in PreferenceStore, falls back to the
 * stored client on failure, and registers a marketing contact key.
 */
package app.biometric2

import app.account.ClientCallback
import app.account.PersonalDataCallback
import app.barcode.AppUtils
import app.engage.MarketingCloudManager
import app.prefs2.PreferenceStore
import app.customer.CustomerRepository
import app.repository3.MyAccountManager
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.MyAccountPersonalData
import com.vellarix.crfmobile.model.MyAccountPolicies
import com.vellarix.crfmobile.model.client.Client
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger2
import session5.SessionTokenProvider
import usecase2.SuspendUseCase

class LoginSessionSync(
    private val getUserIdUseCase: SuspendUseCase<Unit, String>,
    private val myAccountManager: MyAccountManager,
    private val syncLoginPreferencesStateUseCase: SessionUpdater,
    private val customerRepository: CustomerRepository,
    private val getCacheSessionTokenUseCase: SessionTokenProvider
) {
    suspend fun signIn(email: String, isBiometric: Boolean): Result<SessionSyncResult> {
        return runCatching {
            // A failed or null user id lookup gives an empty string instead of stopping sign-in,
            // and the later steps still run with that empty id.
            val userId = getUserIdUseCase.executeSuspend(Unit).getOrNull().orEmpty()
            if (userId.isNotBlank()) {
                myAccountManager.setSessionToken(userId)
            }

            // getOrThrow turns a failed preference sync into an exception, so runCatching returns
            // a failure and neither the policy update nor the client lookup runs.
            syncLoginPreferencesStateUseCase.signIn(
                SessionUpdater.Params(
                    type = LoginType.LOGIN,
                    email = email,
                    userId = userId,
                    isBiometric = isBiometric
                )
            ).getOrThrow()

            // Suspends until the policy callback answers; policy failures are only logged, so they
            // never fail sign-in.
            updatePolicies(userId)

            // A client lookup that does not finish in time counts as success
            withTimeoutOrNull(3000L) {
                // ClientLookupCallback resumes this wait with either Success or
                // DeviceVerificationRequired.
                suspendCancellableCoroutine<SessionSyncResult> { continuation ->
                    myAccountManager.getClient(
                        ClientLookupCallback(
                            syncOwner = this@LoginSessionSync,
                            continuation = continuation,
                            userId = userId,
                            email = email
                        )
                    )
                }
            } ?: SessionSyncResult.Success
        }
    }

    /**
     * Prefers the client id decoded from the cached session token and falls back to userId when
     * decoding returns null. If the chosen id is blank, no request is sent: a null decode with
     * userId "" returns at once.
     */
    private suspend fun updatePolicies(userId: String) {
        val sessionToken = getCacheSessionTokenUseCase.getSessionToken().orEmpty()
        val clientId = AppUtils.decodeGoldenRecord(sessionToken) ?: userId
        if (clientId.isBlank()) return

        val policies = MyAccountPolicies().apply {
            this.clientId = clientId
            acceptedCustomerPolicies = true
        }

        // Waits for the PolicyUpdateCallback, which resumes with Unit whatever the outcome.
        suspendCancellableCoroutine<Unit> { continuation ->
            customerRepository.updatePolicies(policies, PolicyUpdateCallback(continuation))
        }
    }

    /**
     * Picks the contact key in order: the client's non-blank marketing id, then the session token,
     * then empty. A key made only of whitespace is skipped with a log entry.
     */
    private fun syncMarketingContact(client: Client) {
        val contactKey = client.customer.marketingId
            .takeIf { it.isNotBlank() }
            ?: myAccountManager.getSessionToken()
            ?: ""
        if (contactKey.trim().isBlank()) {
            Logger2.instance.log(
                "NewLoginLegacySessionSync",
                "Marketing Cloud sync skipped because contactKey is blank"
            )
            return
        }

        MarketingCloudManager().registerContactKey(contactKey)

    }

    private class PolicyUpdateCallback(
        private val continuation: kotlinx.coroutines.CancellableContinuation<Unit>
    ) : PersonalDataCallback.PersonalDataListener {
        /**
         * Logs a non-null message, then resumes only while the continuation is still active, so a
         * wait that was already cancelled is not resumed.
         */
        private fun finish(logMessage: String?) {
            logMessage?.let {
                Logger2.instance.log("NewLoginLegacySessionSync", it)
            }
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }

        override fun showMessage(message: String) {
            finish("updatePolicies failed: $message")
        }

        override fun onPersonalDataLoaded(accountPersonalData: MyAccountPersonalData?) {
            finish(null)
        }

        override fun showFailure(failureType: FailureType) {
            finish("updatePolicies failed: $failureType")
        }
    }

    private class ClientLookupCallback(
        private val syncOwner: LoginSessionSync,
        private val continuation: kotlinx.coroutines.CancellableContinuation<SessionSyncResult>,
        private val userId: String,
        private val email: String
    ) : ClientCallback.ClientListener {
        /**
         * A null client still resumes with Success, with nothing stored or synced.
         */
        override fun onClient(client: Client?) {
            client?.let {
                syncOwner.myAccountManager.updateClientType(it)
                PreferenceStore.instance.storeClient(it)
                syncOwner.syncMarketingContact(it)
            }
            continuation.resume(SessionSyncResult.Success)
        }

        override fun onFailure(failureType: FailureType?) {
            // This is the only outcome that is not Success. A blank email falls back to the stored
            // client's email, or to an empty string when none is stored.
            if (failureType == FailureType.DEVICE_NOT_ACTIVATED) {
                val resolvedEmail = email.ifBlank {
                    PreferenceStore.instance.getStoredClient()?.customer?.email.orEmpty()
                }
                continuation.resume(
                    SessionSyncResult.DeviceVerificationRequired(
                        clientId = userId,
                        email = resolvedEmail
                    )
                )
                return
            }

            // Any other failure reuses the client saved earlier and caches it in the account
            // manager. Without a saved client the failure is only logged, and Success is still
            // returned.
            PreferenceStore.instance.getStoredClient()?.let { storedClient ->
                syncOwner.myAccountManager.cacheClient(storedClient)
                syncOwner.myAccountManager.updateClientType(storedClient)
                syncOwner.syncMarketingContact(storedClient)
                continuation.resume(SessionSyncResult.Success)
                return
            }
            Logger2.instance.log(
                "NewLoginLegacySessionSync",
                "getClient error while syncing legacy state: $failureType"
            )
            continuation.resume(SessionSyncResult.Success)
        }
    }
}
