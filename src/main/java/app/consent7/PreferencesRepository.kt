/*
 * Declares suspending calls to save and read a client's consent preferences; each call returns a
 * Result instead of throwing.
 */
package app.consent7

import com.evverel.core.domain.model.consent.PreferencesClientData
import com.evverel.core.domain.model.consent.PreferencesResponseData

interface PreferencesRepository {
    suspend fun updatePreferences(
        clientId: String,
        preferencesClient: PreferencesClientData
    ): Result<PreferencesClientData>

    suspend fun fetchPreferences(
        clientId: String
    ): Result<PreferencesResponseData>
}
