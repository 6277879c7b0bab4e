package app.card5

import api.call.safeApiCall
import app.prefs.PreferenceStore as LocalCache
import app.prefs.PreferenceStore
import app.request4.ContactRequest
import app.util2.CipherUtils
import card.api.VerificationService
import com.evverel.core.data.datasource.remote.network.service.SfcApiService
import com.evverel.core.data.datasource.remote.network.service.SfcPreUnificationService

class SfcCredentialRepository(
    private val apiService: SfcApiService,
    private val preUnificationService: SfcPreUnificationService,
    private val localPreferences: PreferenceStore,
    private val localCache: LocalCache,
    private val cipherUtils: CipherUtils
) : VerificationService {

    override suspend fun createVerificationRequest(): Result<String> =
        safeApiCall { preUnificationService.getRequestIdAsync() }.map { it.requestId ?: "" }

    override suspend fun validateContactData(
        requestId: String,
        document: String,
        email: String,
        phone: String
    ): Result<Boolean> =
        safeApiCall {
            // The literal "AND" is passed through unchanged on every call.
            preUnificationService.validateCredentialsAsync(
                "AND", requestId, ContactRequest(document, email, phone)
            )
        }.map { it.codResultado == "0" }
}
