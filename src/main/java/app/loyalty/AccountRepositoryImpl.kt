/*
 * Keeps the signed-in account's local state in a PreferenceStore and sends everything else to
 * AccountApiService, returning each outcome as a Result. Network calls go through safeApiCall, and
 * some of them cache their answer: customer data goes under LAST_CUSTOMER and the favourite card
 * under FAVOURITE_CARD, where getLastSession and setNotificationsEnabled read them back. The
 * stored SessionData drives loginState. saveSession writes the session and recomputes the flag,
 * and logout clears the keys and sets the flag to false, so observeLoginState follows both. The id
 * written by fetchUserSettings is what getAccessCookie and getRegistration return.
 */
package app.loyalty

import api.call.ActivationMessage
import api.call.safeApiCall
import app.barcode.AppUtils
import app.card2.CardChangeType
import app.mapper2.ResponseMapper3
import app.core.SessionData
import app.customer.CustomerData
import app.payment2.ActivationRequest
import app.payment2.LegalConsents
import app.payment2.PaymentCard
import app.payment2.TransactionRequest
import app.payment2.TransactionState
import app.payment2.UserProfile
import app.prefs.PreferenceStore
import app.request.AuthRequest
import app.rewards2.AccountRepository
import app.schedule2.ScheduleResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import session5.OtpLoginUseCase
import session5.RecoveryStep
import session6.toBuilder

/**
 * The signed-in user's account: the session, user id and card-change flags kept in the local
 * cache, and the account API ([AccountApiService]) for the rest.
 */
class AccountRepositoryImpl(
    private val api: AccountApiService,
    private val localCache: PreferenceStore
) : AccountRepository {

    /**
     * Starts from whatever session was already cached, so a user still signed in from before reads
     * as logged in as soon as the repository is built.
     */
    private val loginState = MutableStateFlow(storedSession().session.isNotBlank())

    private fun storedSession(): SessionData =
        localCache.getValue(SESSION_DATA, SessionData::class.java) ?: SessionData()

    /**
     * Every session write should go through here so that loginState stays in step with the stored
     * token.
     */
    private fun saveSession(session: SessionData) {
        localCache.putValue(SESSION_DATA, session)
        loginState.value = session.session.isNotBlank()
    }

    /**
     * A blank stored value counts as no id, so both readers of it fail instead of returning an
     * empty string.
     */
    private fun storedId(): String? = localCache.getString(REGISTRATION).takeIf { it.isNotBlank() }

    /**
     * Never fails: the Boolean is true only when the cached session token is non-blank.
     */
    override fun getStoredSession(): Result<Boolean> = Result.success(storedSession().session.isNotBlank())

    /**
     * Never fails: with nothing cached, this returns a default SessionData.
     */
    override fun getDeviceInfo(): Result<SessionData> = Result.success(storedSession())

    /**
     * On success the callback receives the raw customer data before it is mapped, and
     * getUserSummary has already cached that data. On failure neither the callback nor the mapping
     * runs.
     */
    override suspend fun getUserProfile(sessionId: String, profileResponse: (CustomerData) -> Unit): Result<UserProfile> =
        getUserSummary(sessionId).map { data ->
            profileResponse(data)
            ResponseMapper3.mapProfile(data)
        }

    override suspend fun getWalletInfo(): Result<ScheduleResponse> = safeApiCall { api.getSchedules() }

    /**
     * Sends the OtpType by its enum name; submitRequest calls the same endpoint but adds the
     * device id and passes the type string as given.
     */
    override suspend fun requestOtp(clientId: String, email: String, type: OtpLoginUseCase.OtpType): Result<TransactionRequest> =
        safeApiCall { api.requestOtp(mapOf("clientId" to clientId, "email" to email, "type" to type.name)) }

    override suspend fun submitRequest(request: app.otp.OtpRequest): Result<TransactionRequest> =
        safeApiCall {
            api.requestOtp(mapOf("clientId" to request.clientId, "deviceId" to request.deviceId, "email" to request.email, "type" to request.type))
        }

    override fun observeLoginState(): StateFlow<Boolean> = loginState

    /**
     * A response with no accessToken becomes a failure through mapCatching rather than an empty
     * string.
     */
    override suspend fun createAccessToken(userId: String, password: String, apiKey: String): Result<String> =
        safeApiCall { api.createAccessToken(mapOf("userId" to userId, "password" to password, "apiKey" to apiKey)) }
            .mapCatching { it.accessToken ?: throw IllegalStateException("No access token") }

    override suspend fun getClientData(clientId: String): Result<LegalConsents> = safeApiCall { api.getLegalConsents(clientId) }

    /**
     * The expiration goes into the string map as its decimal text, for example 3600 becomes
     * "3600".
     */
    override suspend fun createCookieSession(cookieToken: String, apiKey: String, expiration: Long): Result<String> =
        safeApiCall { api.createCookieSession(mapOf("cookieToken" to cookieToken, "apiKey" to apiKey, "expiration" to expiration.toString())) }
            .mapCatching { it.accessToken ?: throw IllegalStateException("No session token") }

    override suspend fun getUserDetails(userId: String): Result<UserProfile> = getUserProfile(userId)

    /**
     * Caches each successful answer so getLastSession can return it later without a network call.
     */
    override suspend fun getUserSummary(userId: String): Result<CustomerData> =
        safeApiCall { api.getCustomer(userId) }.onSuccess { localCache.putValue(LAST_CUSTOMER, it) }

    override suspend fun getAccessTypeStatus(operationId: String, authType: String, registerVersion: String): Result<Pair<Boolean, String>> =
        safeApiCall { api.getAccessType(operationId, authType, registerVersion) }.mapCatching {
            // An absent key gives false or an empty string; any exception thrown while reading a
            // value is turned into a failure by mapCatching.
            Pair(it.get("showOnboarding")?.asBoolean ?: false, it.get("accessType")?.asString.orEmpty())
        }

    /** The signed-in user's id. */
    override suspend fun getAccessCookie(): Result<String> =
        storedId()?.let { Result.success(it) } ?: Result.failure(IllegalAccessException("No user id stored"))

    /**
     * Fails until getUserSummary has succeeded at least once, and fails again after logout.
     */
    override fun getLastSession(): Result<CustomerData> =
        localCache.getValue(LAST_CUSTOMER, CustomerData::class.java)?.let { Result.success(it) }
            ?: Result.failure(NoSuchElementException("No customer stored"))

    override suspend fun validateOtp(clientId: String, email: String, type: OtpLoginUseCase.OtpType, transactionId: String, otp: String): Result<ActivationRequest> =
        safeApiCall {
            api.validateOtp(mapOf("clientId" to clientId, "email" to email, "type" to type.name, "transactionId" to transactionId, "otp" to otp))
        }

    override suspend fun createOauthSession(oauthToken: String, secret: String, apiKey: String, expiration: Long): Result<String> =
        safeApiCall {
            api.createOauthSession(mapOf("token" to oauthToken, "secret" to secret, "apiKey" to apiKey, "expiration" to expiration.toString()))
        }.mapCatching { it.accessToken ?: throw IllegalStateException("No session token") }

    /**
     * Clears only the session, the id and the cached customer. The favourite card, the
     * notifications flag and the card-change flags stay stored.
     */
    override suspend fun logout() {
        localCache.remove(SESSION_DATA)
        localCache.remove(REGISTRATION)
        localCache.remove(LAST_CUSTOMER)
        loginState.value = false
    }

    override suspend fun updatePermissions(clientId: String, policy: Boolean?, health: Boolean?, popupHealth: Boolean?, popupLocation: Boolean?): Result<Unit> =
        safeApiCall {
            // Null permissions are put into the map as null; they are not dropped.
            api.updatePermissions(mapOf("clientId" to clientId, "policy" to policy, "health" to health, "popupHealth" to popupHealth, "popupLocation" to popupLocation))
        }

    /**
     * The password-recovery overload: the nullable fields are sent as given, null included, for
     * whichever step is named.
     */
    override suspend fun validateOtp(stepName: RecoveryStep, userEmail: String, docType: String, transactionId: String?, channel: String?, verificationCode: String?, newPassword: String?): Result<TransactionState> =
        safeApiCall {
            api.recoverPassword(mapOf("step" to stepName.value, "email" to userEmail, "docType" to docType, "transactionId" to transactionId,
                "channel" to channel, "verificationCode" to verificationCode, "newPassword" to newPassword))
        }

    /**
     * Caches the returned card under FAVOURITE_CARD, which setNotificationsEnabled reads back.
     */
    override suspend fun sendFeedback(clientId: String): Result<PaymentCard> =
        safeApiCall { api.getFavouriteCard(clientId) }.onSuccess { localCache.putValue(FAVOURITE_CARD, it) }

    /** Keeps whether notifications are on; gives back the stored favourite card. */
    override fun setNotificationsEnabled(state: Boolean): Result<PaymentCard> {
        // The flag is stored before the card is read, so it is kept even when the call returns a
        // failure.
        localCache.putBoolean(NOTIFICATIONS_ENABLED, state)
        return localCache.getValue(FAVOURITE_CARD, PaymentCard::class.java)?.let { Result.success(it) }
            ?: Result.failure(NoSuchElementException("No card stored"))
    }

    /**
     * Stores the given session unchanged; a non-blank token in it makes loginState true.
     */
    override fun decryptAccessToken(token: SessionData): Result<Unit> = runCatching { saveSession(token) }

    /** Whether the card changed since the given screen last showed it. */
    override fun trackScreen(screen: CardChangeType): Result<Boolean> = Result.success(localCache.getBoolean(screen.name))

    override fun updateCardChangeFlags(
        hasCardChangedGlobalPosition: Boolean?,
        hasCardChangedMovements: Boolean?,
        hasCardChangedExtracts: Boolean?,
        hasCardChangedExtractsHistory: Boolean?,
        hasCardChangedReceipts: Boolean?,
    ): Result<Unit> = runCatching {
        // A null argument leaves that flag as it was. Keys are the enum names, as trackScreen
        // reads them; for example (true, null, false, null, null) writes only the global-position
        // and extracts flags.
        mapOf(
            CardChangeType.HAS_CARD_CHANGED_GLOBAL_POSITION to hasCardChangedGlobalPosition,
            CardChangeType.HAS_CARD_CHANGED_MOVEMENTS to hasCardChangedMovements,
            CardChangeType.HAS_CARD_CHANGED_EXTRACTS to hasCardChangedExtracts,
            CardChangeType.HAS_CARD_CHANGED_EXTRACTS_HISTORY to hasCardChangedExtractsHistory,
            CardChangeType.HAS_CARD_CHANGED_RECEIPTS to hasCardChangedReceipts,
        ).forEach { (type, changed) -> if (changed != null) localCache.putBoolean(type.name, changed) }
    }

    override suspend fun authenticate(request: AuthRequest): Result<TransactionRequest> = safeApiCall { api.authenticate(request) }

    override suspend fun sendFeedback(request: AuthRequest): Result<ActivationMessage> = safeApiCall { api.updateProfile(request) }

    /** Keeps the id the user's data is read under. */
    override fun fetchUserSettings(deviceId: String): Result<Unit> = runCatching { localCache.putString(REGISTRATION, deviceId) }

    override fun saveSessionToken(cookie: String, token: String): Result<Unit> = runCatching {
        // Keeps the other fields of the stored session and replaces only the cookie and the token,
        // then saves through saveSession.
        saveSession(storedSession().toBuilder().setCookie(cookie).setSession(token).build())
    }

    override fun getDeviceId(): Result<String> = runCatching { AppUtils.getDeviceUuid() }

    /**
     * Reads the same stored id as getAccessCookie but reports its absence as
     * NoSuchElementException.
     */
    override fun getRegistration(): Result<String> =
        storedId()?.let { Result.success(it) } ?: Result.failure(NoSuchElementException("No registration stored"))

    /**
     * Keys in the PreferenceStore; the card-change flags use the CardChangeType names instead.
     */
    private companion object {
        const val SESSION_DATA = "ACCOUNT_SESSION_DATA"
        const val REGISTRATION = "ACCOUNT_REGISTRATION"
        const val LAST_CUSTOMER = "ACCOUNT_LAST_CUSTOMER"
        const val FAVOURITE_CARD = "ACCOUNT_FAVOURITE_CARD"
        const val NOTIFICATIONS_ENABLED = "NOTIFICATIONS_ENABLED"
    }
}
