/*
 * Answers AuthSessionStore queries by checking the in-memory client from MyAccountManager first
 * and the client saved in PreferenceStore second. isLoggedIn and getSessionToken read both sources
 * at once, while isSessionValid asks accountManager for a fresh client and falls back to
 * isLoggedIn on failure or timeout. getUserId and setClientId read and write the session token
 * held by accountManager.
 */
package app.services

import app.account.ClientCallback
import app.barcode.AppUtils
import app.prefs2.PreferenceStore
import app.repository3.MyAccountManager
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.client.Client
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import navigation2.AuthSessionStore

class AccountStatusProvider(
    private val accountManager: MyAccountManager
) : AuthSessionStore {
    /**
     * Yields null for a missing client, a missing customer, a blank id, or any exception, so
     * callers can chain ?: to the next source.
     */
    private fun extractProfileId(client: Client?): String? {
        return try {
            val id = client?.customer?.profileId
            if (id.isNullOrBlank()) null else id
        } catch (e: Throwable) {
            null
        }
    }

    override fun findUserId(sessionToken: String): String? {
        return AppUtils.decodeGoldenRecord(sessionToken)
    }

    override fun isLoggedIn(): Boolean {
        val memoryClient = MyAccountManager.getClient()
        if (memoryClient?.canary?.clubIA == true) {
            return true
        }

        val storageClient = PreferenceStore.getStoredClient()
        if (storageClient?.canary?.clubIA == true) {
            return true
        }

        return false
    }

    override fun getUserId(): String? {
        return accountManager.getSessionToken()
    }

    /**
     * Example: if the in-memory client's profileId is blank, the stored client's profileId is
     * returned instead.
     */
    override fun getSessionToken(): String? {
        return extractProfileId(MyAccountManager.getClient())
            ?: extractProfileId(PreferenceStore.getStoredClient())
    }

    // Si el cliente no llega en 2 segundos se usa el estado ya guardado
    override suspend fun isSessionValid(): Boolean {
        // After 2000 ms withTimeoutOrNull returns null and the trailing ?: uses isLoggedIn(); the
        // isActive checks stop a late callback from resuming after cancellation.
        return withTimeoutOrNull(2000L) {
            suspendCancellableCoroutine { continuation ->
                accountManager.getClient(object : ClientCallback.ClientListener {
                    override fun onFailure(failureType: FailureType?) {
                        if (continuation.isActive) {
                            continuation.resume(isLoggedIn())
                        }
                    }

                    override fun onClient(listClient: Client?) {
                        if (continuation.isActive) {
                            continuation.resume(listClient?.canary?.clubIA == true)
                        }
                    }
                })
            }
        } ?: isLoggedIn()
    }

    override fun setClientId(clientId: String) {
        accountManager.setSessionToken(clientId)
    }
}
