/*
 * Supplies a JWT response as a Deferred, choosing between a locally held token and a network
 * exchange based on the stored register cookie and the current session.
 */
package app.loyalty

import app.obneno.PreferenceStore
import app.obneno.StorageKey
import app.mock.asDeferredResponse
import app.response.JwtTokenResponse
import app.util2.CipherUtils
import com.evverel.core.data.datasource.remote.network.service.GigyaApiService
import com.evverel.core.data.repository.login.JwtRepository
import kotlinx.coroutines.Deferred
import retrofit2.Response
import session.GigyaRepository
import session5.SessionType

class GigyaCookieRepository(
    private val preferences: PreferenceStore,
    private val api: GigyaApiService,
    private val gigyaRepository: GigyaRepository,
    private val cipherUtils: CipherUtils
) {

    fun fetchRegisterCookie(): Deferred<Response<JwtTokenResponse>> {
        val registerCookie = preferences.getString(StorageKey.REGISTER_GLT_COOKIE.value)

        val session = gigyaRepository.getCurrentInstance().session
        // True when the session is null or its secret is null or empty.
        val isAnonymus = session?.sessionSecret.orEmpty() == ""

        // Either a stored register cookie or a non-empty session secret counts as logged in; only
        // when both are empty does the network exchange with the decrypted saved cookie run.
        val isUserLogged = registerCookie.isNotEmpty() || !isAnonymus

        // Registered or signed-in users take the stored JWT; others exchange the saved cookie for one
        return if (isUserLogged) {
            asDeferredResponse { JwtTokenResponse(JwtRepository.getJwt()) }
        } else {
            api.getJwtTokenAsync(
                cipherUtils.decrypt(preferences.getString(StorageKey.COOKIE.value)),
                "YOUR_GIGYA_API_KEY",
                SessionType.RETAIL.expiration
            )
        }
    }
}
