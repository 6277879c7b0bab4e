/*
 * Declares the account and session contract. Its members take credentials such as a password, a
 * cookie or OAuth token, or a one-time code, and return tokens, profiles, device data and consent
 * results. Most members return a Result, so an ordinary failure arrives as a value the caller must
 * unwrap. Two members differ: logout returns nothing, and the login state comes as a StateFlow.
 * The ResponseDecoder companion reads one claim from a dot-separated token and needs no repository
 * instance.
 */
package app.rewards2

import android.util.Base64
import api.call.ActivationMessage
import app.card2.CardChangeType
import app.core.SessionData
import app.customer.CustomerData
import app.payment2.ActivationRequest
import app.payment2.LegalConsents
import app.payment2.PaymentCard
import app.payment2.TransactionRequest
import app.payment2.TransactionState
import app.payment2.UserProfile
import app.request.AuthRequest
import app.schedule2.ScheduleResponse
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.StateFlow
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import session5.OtpLoginUseCase
import session5.RecoveryStep

interface AccountRepository {

    fun getStoredSession(): Result<Boolean>

    fun getDeviceInfo(): Result<SessionData>

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * profileResponse defaults to a no-op lambda, so callers that do not need the CustomerData
     * passed to it can leave it out.
     */
    suspend fun getUserProfile(sessionId: String, profileResponse: (CustomerData) -> Unit = {}): Result<UserProfile>

    suspend fun getWalletInfo(): Result<ScheduleResponse>

    @Throws(IOException::class)
    suspend fun requestOtp(clientId: String, email: String, type: OtpLoginUseCase.OtpType): Result<TransactionRequest>

    /** Asks for the code that confirms an operation on the client's account. */
    suspend fun submitRequest(request: app.otp.OtpRequest): Result<TransactionRequest>

    /**
     * A StateFlow always holds a current value, so a new collector gets the latest login state at
     * once, and readers can also take .value without collecting.
     */
    fun observeLoginState(): StateFlow<Boolean>

    suspend fun createAccessToken(userId: String, password: String, apiKey: String): Result<String>

    suspend fun getClientData(clientId: String): Result<LegalConsents>

    @Throws(IllegalAccessException::class)
    suspend fun createCookieSession(cookieToken: String, apiKey: String, expiration: Long): Result<String>

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    suspend fun getUserDetails(userId: String): Result<UserProfile>

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    suspend fun getUserSummary(userId: String): Result<CustomerData>

    suspend fun getAccessTypeStatus(operationId: String, authType: String, registerVersion: String): Result<Pair<Boolean, String>>

    @Throws(IllegalAccessException::class)
    suspend fun getAccessCookie(): Result<String>

    fun getLastSession(): Result<CustomerData>

    /**
     * This overloads the validateOtp below it. The type of the first argument picks which one is
     * called: OtpType here, RecoveryStep there.
     */
    @Throws(IOException::class)
    suspend fun validateOtp(clientId : String, email : String,
                            type: OtpLoginUseCase.OtpType,
                            transactionId: String,
                            otp: String): Result<ActivationRequest>

    @Throws(IllegalAccessException::class)
    suspend fun createOauthSession(oauthToken: String, secret: String, apiKey: String, expiration: Long): Result<String>

    suspend fun logout()

    suspend fun updatePermissions(clientId: String, policy: Boolean?, health: Boolean?, popupHealth: Boolean?, popupLocation: Boolean?): Result<Unit>

    /**
     * docType has a default but is followed by parameters without defaults, so a call that leaves
     * it out must pass transactionId and the later values by name.
     */
    @Throws(IOException::class)
    suspend fun validateOtp(
        stepName: RecoveryStep,
        userEmail: String,
        docType: String = "2",
        transactionId: String?,
        channel: String?,
        verificationCode: String?,
        newPassword: String?,
    ): Result<TransactionState>

    /**
     * This overloads the AuthRequest version of sendFeedback by parameter type, and the two return
     * different result types.
     */
    suspend fun sendFeedback(clientId: String): Result<PaymentCard>

    fun setNotificationsEnabled(state: Boolean): Result<PaymentCard>

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decryptAccessToken(token: SessionData): Result<Unit>

    fun trackScreen(screen: CardChangeType): Result<Boolean>

    fun updateCardChangeFlags(
        hasCardChangedGlobalPosition: Boolean?,
        hasCardChangedMovements: Boolean?,
        hasCardChangedExtracts: Boolean?,
        hasCardChangedExtractsHistory: Boolean?,
        hasCardChangedReceipts: Boolean?,
    ): Result<Unit>

    suspend fun authenticate(request: AuthRequest): Result<TransactionRequest>

    suspend fun sendFeedback(request: AuthRequest): Result<ActivationMessage>

    fun fetchUserSettings(deviceId: String): Result<Unit>

    fun saveSessionToken(cookie: String, token: String): Result<Unit>

    fun getDeviceId(): Result<String>

    fun getRegistration(): Result<String>

    /**
     * parseDataGr is an extension declared inside this companion, so callers need the companion in
     * scope, for example through import
     * app.rewards2.AccountRepository.ResponseDecoder.parseDataGr.
     */
    companion object ResponseDecoder {

        /**
         * Extrae y decodifica el segmento de datos de un token con formato JWT.
         *
         * Explicación:
         * 1. `split("\\.".toRegex())` → separa header, payload y firma, descartando segmentos vacíos finales.
         * 2. `tokenParts[1]` → obtiene solo el segmento intermedio (data).
         * 3. `decodeBase64(...)` → decodifica el contenido.
         * 4. `JsonParser.parseString(...)` → parsea el JSON a objeto para extraer el campo.
         *
         * @return El contenido del campo "data.GR" o null si la estructura es inválida.
         */
        fun String.parseDataGr(): String? {
            // runCatching turns every failure below into null. That covers too few segments,
            // invalid Base64, a payload that is not a JSON object, and a missing or JSON-null
            // member.
            return runCatching {
                // For example, "h.p.s" gives [h, p, s] and "h.p." gives [h, p]. A string with no
                // dot gives a single part.
                val tokenParts = split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Index 1 is the second segment. With only one part this throws, and the
                // runCatching above turns that into null.
                val resourceData = tokenParts[1]
                val decoded = decodeBase64(resourceData)
                // get looks up a top-level member whose name is literally "data.GR", dot included,
                // not a GR field inside a nested data object. asJsonObject throws if the payload
                // is not an object.
                JsonParser.parseString(decoded).asJsonObject
                    .get("data.GR")
                    .asString
            }.getOrNull()
        }

        /**
         * Decodifica un String en Base64 a su representación textual UTF-8.
         *
         * Explicación:
         * - `Base64.URL_SAFE` → usa el alfabeto seguro para URL (`-` y `_`).
         *
         * @return Texto legible decodificado.
         */
        private fun decodeBase64(strEncoded: String): String {
            // String(bytes) uses the platform default charset, which is UTF-8 on Android. Invalid
            // input makes decode throw IllegalArgumentException, which the runCatching in
            // parseDataGr turns into null.
            return String(Base64.decode(strEncoded, Base64.URL_SAFE))
        }

    }
}
