/*
 * Process-wide session state, kept in one lazily created AppSession reached through getInstance.
 * Most values are plain in-memory fields with setter and getter pairs, so they last only as long
 * as the process. Only buildSessionCookie and clearSession touch persisted data, through two
 * stores resolved lazily from the application's Hilt component. clearSession wipes the stored
 * session keys but resets only some of the in-memory fields.
 */
package app.session

import app.barcode.Constants
import app.obneno.StorageKey
import app.prefs.PreferenceStore
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.model.config.InitialAppConfig
import com.vellarix.crfmobile.model.malls.Mall
import app.barcode.Constants as MallLocator

/**
 * Process-wide singleton holding the current session state.
 */
class AppSession private constructor() {
    
    /**
     * Resolved on the first read of secureStorage or preferences, not at construction, so
     * MainApplication.requireInstance must be ready by the first cookie build or clearSession
     * call.
     */
    private val appComponent by lazy { dagger.hilt.EntryPoints.get(MainApplication.requireInstance, AppDependencies::class.java) }
    /**
     * Holds the session token, captcha and favourite keys that buildSessionCookie reads and
     * clearSession removes.
     */
    private val secureStorage by lazy { appComponent.getSecureStorage() }
    /**
     * A different PreferenceStore type from secureStorage; it holds only the registration cookie
     * entry that clearSession removes.
     */
    private val preferences by lazy { appComponent.getPreferences() }

    /**
     * EntryPoints.get resolves this interface against the application's component to supply both
     * stores.
     */
    interface AppDependencies {
        fun getSecureStorage(): PreferenceStore
        fun getPreferences(): app.obneno.PreferenceStore
    }
    
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create a single
         * instance.
         */
        private val instance: Lazy<AppSession> = lazy { AppSession() }
        
        fun getInstance(): AppSession = instance.value
    }
    
    // ==========================================
    // CONFIGURATION
    // ==========================================
    
    private var appConfig: InitialAppConfig? = null
    
    /**
     * Kept only in memory, and clearSession leaves it in place.
     */
    private var clientSecret: String? = null
    
    /**
     * Replaces the whole config; null is accepted, and getAppConfig then returns null.
     */
    fun setAppConfig(config: InitialAppConfig?) {
        appConfig = config
    }
    
    fun getAppConfig(): InitialAppConfig? = appConfig
    
    private var pushToken: String? = null
    
    fun setPushToken(token: String?) {
        pushToken = token
    }
    
    fun getPushToken(): String? = pushToken
    
    fun setClientSecret(secret: String?) {
        clientSecret = secret
    }
    
    fun getClientSecret(): String? = clientSecret
    
    // ==========================================
    // SHOP/USER DATA
    // ==========================================

    private var shopId: String = ""
    
    /**
     * An empty string marks the shop as unset, both initially and after clearSession.
     */
    fun setShopId(shopId: String) {
        this.shopId = shopId
    }
    
    fun getShopId(): String = shopId

    /**
     * Like shopId, empty means unset, and clearSession restores the empty value.
     */
    private var cardNumber: String = ""
    
    fun setCardNumber(cardNumber: String) {
        this.cardNumber = cardNumber
    }
    
    fun getCardNumber(): String = cardNumber
    
    // Not read anywhere
    private var reserved: String = ""
    
    // ==========================================
    // USER SESSION
    // ==========================================
    
    /**
     * Onboarding flag
     */
    private var isOnboardingShown: Boolean = false
    
    fun setOnboardingShown(onboardingShown: Boolean) {
        this.isOnboardingShown = onboardingShown
    }
    
    /**
     * clearSession does not reset this flag.
     */
    val hasShownOnboarding: Boolean
        get() = isOnboardingShown
    
    private var customerId: String? = null
    
    fun setCustomerId(customerId: String?) {
        this.customerId = customerId
    }
    
    fun getCustomerId(): String? = customerId
    
    private var guestToken: String? = null
    
    fun setGuestToken(guestToken: String?) {
        this.guestToken = guestToken
    }
    
    fun getGuestToken(): String? = guestToken
    
    // ==========================================
    // PENDING MALL
    // ==========================================
    
    private var pendingMall: Mall? = null
    
    /**
     * Held apart from selectedMall; clearSession clears neither.
     */
    fun setPendingMall(mall: Mall?) {
        this.pendingMall = mall
    }
    
    fun getPendingMall(): Mall? = pendingMall
    
    private var deviceId: String? = null
    
    fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }
    
    fun getDeviceId(): String? = deviceId
    
    private var hasPendingSync: Boolean = false
    
    /**
     * Read back through isPendingSync.
     */
    fun setHasPendingSync(hasPendingSync: Boolean) {
        this.hasPendingSync = hasPendingSync
    }
    
    val isPendingSync: Boolean
        get() = hasPendingSync
    
    private var language: String = ""
    
    fun setLanguage(language: String) {
        this.language = language
    }
    
    fun getLanguage(): String = language
    
    private var isLoggedIn: Boolean = false
    
    /**
     * Writes the isLoggedIn field, which isLoggedOutSession returns as it stands; it starts false.
     */
    fun setLoggedOutSession(hasLoggedOutSession: Boolean) {
        this.isLoggedIn = hasLoggedOutSession
    }
    
    val isLoggedOutSession: Boolean
        get() = isLoggedIn
    
    /**
     * Typed with Constants.MallLocationState through the MallLocator import alias.
     */
    private var selectedStore: MallLocator.MallLocationState? = null
    
    fun setStoreSelection(storeSelection: MallLocator.MallLocationState?) {
        this.selectedStore = storeSelection
    }
    
    fun getStoreSelection(): MallLocator.MallLocationState? = selectedStore
    
    /**
     * Starts true and is set back to true by clearSession; isFirstLaunchDone returns this field
     * unchanged.
     */
    private var isFirstLaunch: Boolean = true
    
    fun setFirstLaunch(firstLaunch: Boolean) {
        this.isFirstLaunch = firstLaunch
    }
    
    val isFirstLaunchDone: Boolean
        get() = isFirstLaunch
    
    /**
     * Starts true, and clearSession sets it back to true.
     */
    private var isNotificationsEnabled: Boolean = true
    
    fun setNotificationsEnabled(notificationsEnabled: Boolean) {
        this.isNotificationsEnabled = notificationsEnabled
    }
    
    val isNotificationsOn: Boolean
        get() = isNotificationsEnabled
    
    /**
     * Centro comercial seleccionado
     */
    private var selectedMall: Mall? = null
    
    fun setSelectedMall(mall: Mall?) {
        this.selectedMall = mall
    }
    
    fun getSelectedMall(): Mall? = selectedMall
    
    // ==========================================
    // SESSION/CLIENT DATA
    // ==========================================
    
    private var country: String = ""
    /**
     * Empty until set, and kept across clearSession.
     */
    fun setCountry(country: String) {
        this.country = country
    }
    
    fun getCountry(): String = country
    
    /**
     * Builds the session cookie string from session data
     */
    fun buildSessionCookie(clientId: String): String {
        // Builds the value by concatenation: with clientId "abc" it starts "session_id=abc;", then
        // CLIENTE_BUILDER=<stored SESSION_TOKEN>, then domain and path attributes; the token is
        // read on every call, which also triggers the lazy store lookup.
        return "session_id=" + clientId + ";" +
                Constants.CLIENTE_BUILDER + "=" + secureStorage.getString("SESSION_TOKEN") + " ; domain=.retailer.example; path=/"
    }
    
    // ==========================================
    // UTILITIES
    // ==========================================
    
    /**
     * Clears the stored session token, captcha, favourites and
     * registration cookie, and resets the in-memory session data.
     */
    fun clearSession() {
        // Remove all session-related data from secure storage
        secureStorage.remove("SESSION_TOKEN")
        // Captcha and the three favourites live in the same secure store as the token, so one
        // logout clears them all.
        secureStorage.remove("CAPTCHA")
        secureStorage.remove("FAVOURITE_SHOP")
        secureStorage.remove("FAVOURITE_GAS_STATION")
        secureStorage.remove("FAVOURITE_MALL")
        
        // Remove the registration cookie from regular preferences
        preferences.remove(StorageKey.REGISTER_GLT_COOKIE.value)
        
        // Clear session data
        shopId = ""
        // Only these six fields are reset; the config, tokens, language, country and mall
        // selections stay in memory.
        cardNumber = ""
        customerId = null
        guestToken = null
        isFirstLaunch = true
        isNotificationsEnabled = true
    }
}
