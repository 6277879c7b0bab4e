/*
 * Keeps the app's general settings in one private SharedPreferences file that is opened once, when
 * the companion is first used. Every member reads through the shared preferences object and writes
 * through one shared editor, committing right away. Typed getters and setters wrap fixed keys.
 * setValue and putEncrypted store a value by its runtime type, and putEncrypted passes strings
 * through BlowfishCrypto first. getValue picks the stored type from a sample value, tries to
 * decrypt strings and falls back to the raw text when that throws. Client data and recent searches
 * travel as Gson JSON through the encrypted path, and two clear methods remove groups of session
 * keys in one commit.
 */
package app.prefs2

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.model.client.Client
import security.BlowfishCrypto
import app.obneno.StorageKey

/**
 * Manages the app's general preferences. String values written through
 * [putEncrypted] are stored encrypted and decrypted again by [getValue].
 */
class PreferenceStore {

    companion object {
        /**
         * Assigned by init while the companion is being initialised, so it is set before any other
         * companion member can run; it is public, so callers can also read keys from it directly.
         */
        lateinit var preferences: SharedPreferences
        /**
         * One editor shared by every write; each writer commits straight after its puts, so one
         * call's changes are written by that same call.
         */
        private lateinit var editor: SharedPreferences.Editor

        /**
         * This initializer runs init as part of companion initialisation, so
         * MainApplication.requireInstance must be usable the first time anything touches this
         * companion; getInstance hands out this same object.
         */
        private val prefs: Companion = init()

        // Opens the preferences file and keeps an editor for all writes.
        @SuppressLint("CommitPrefEdits")
        private fun init(): Companion {
            // MODE_PRIVATE keeps the file to this app, and every key in this class lives in this
            // single file.
            preferences = MainApplication.requireInstance.applicationContext.getSharedPreferences(
                "general_preferences",
                Context.MODE_PRIVATE
            )
            // edit() is called only here, so the same editor serves every write for the life of
            // the process.
            editor = preferences.edit()
            // Returning the companion itself lets prefs, and through it getInstance, refer to the
            // object that holds all these members.
            return this
        }

        fun getInstance(): Companion {
            return prefs
        }

        /**
         * Reads, adds one and commits: a stored 2 becomes 3, and a counter that was never set
         * starts from the default 0 and becomes 1.
         */
        fun incrementBiometryMsgMaxRequest() {
            val requests = preferences.getInt("biometry_msg_max_request", 0)
            editor.putInt("biometry_msg_max_request", requests + 1)
            editor.commit()
        }

        /**
         * The comparison is strict, so with a limit of 3 the counts 0, 1 and 2 return true and 3
         * returns false; a missing count reads as 0.
         */
        fun isBiometryMsgMaxRequestBelow(biometryMsgMaxRequest: Int): Boolean {
            val requests = preferences.getInt("biometry_msg_max_request", 0)
            return requests < biometryMsgMaxRequest
        }

        /**
         * Writing 0 instead of removing the key gives the same result for the two readers above,
         * which both default to 0.
         */
        fun resetBiometryMsgMaxRequest() {
            editor.putInt("biometry_msg_max_request", 0)
            editor.commit()
        }

        fun setIsNoFingerprint(noFingerPrint: Boolean) {
            editor.putBoolean("no_fingerprint", noFingerPrint)
            editor.commit()
        }

        fun getIsNoFingerprint(): Boolean {
            return preferences.getBoolean("no_fingerprint", false)
        }

        fun getInitApp(): Boolean {
            return preferences.getBoolean("initAPP", false)
        }

        fun setInitApp(initApp: Boolean) {
            editor.putBoolean("initAPP", initApp)
            editor.commit()
        }

        /**
         * Method to put a field on Shared Prefs do not use with sensitive information
         *
         * @param key   that identify the shared preferences value
         * @param value the info to save
         */
        fun setValue(key: String, value: Any) {
            // Only String, Boolean, Int, Long and Float are stored; any other type matches no
            // branch, so the commit below writes nothing new from this call. Strings are stored as
            // given here, unlike putEncrypted.
            if (value is String) {
                editor.putString(key, value)
            }
            if (value is Boolean) {
                editor.putBoolean(key, value)
            }
            if (value is Int) {
                editor.putInt(key, value)
            }
            if (value is Long) {
                editor.putLong(key, value)
            }
            if (value is Float) {
                editor.putFloat(key, value)
            }
            // commit writes on the calling thread before returning; its Boolean result is not
            // checked.
            editor.commit()
        }

        /**
         * The second argument is only a sample whose runtime type picks the branch and the stored
         * type; its value is never used as the default. The defaults are "", false, -1, -1L and
         * 0.0f, and a sample of any other type returns null.
         */
        fun getValue(key: String, type: Any): Any? {
            var returnValue: Any? = null

            if (type is String) {
                try {
                    // Every string read is passed to decrypt first, so values written by
                    // putEncrypted come back in clear text; a missing key passes the empty default
                    // to decrypt, and if decrypt throws, the raw stored string is returned
                    // unchanged.
                    returnValue = BlowfishCrypto.decrypt(preferences.getString(key, "")!!)
                } catch (exception: Exception) {
                    returnValue = preferences.getString(key, "")!!
                }

            }
            if (type is Boolean) {
                returnValue = preferences.getBoolean(key, false)
            }
            if (type is Int) {
                // -1 also marks a missing key, so a stored -1 cannot be told apart from no value.
                returnValue = preferences.getInt(key, -1)
            }
            if (type is Long) {
                returnValue = preferences.getLong(key, -1)
            }
            if (type is Float) {
                returnValue = preferences.getFloat(key, 0.0f)
            }
            return returnValue
        }

        /**
         * Reads through the decrypting String branch; the cast holds because that branch always
         * yields a String.
         */
        fun getLoginToken(): String {
            return getValue("login_token", "") as String
        }

        /** Whether the last session ended expired; the login sets it back once signed in. */
        fun setSessionExpired(expired: Boolean) = setValue("session_expired", expired)

        /** Whether the policy check of the last login found no policy to read. */
        fun setPoliciesFailed(failed: Boolean) = setValue("policies_failed", failed)

        /**
         * The password is stored encrypted, so it is only readable in clear text through
         * getValue's String path.
         */
        fun setUserPass(userPass: String) {
            putEncrypted("user_pass", userPass)
        }

        /**
         * Declared nullable, but the String branch of getValue always returns a String, which is
         * empty when no password is stored.
         */
        fun getUserPass(): String? {
            return getValue("user_pass", "") as String
        }

        /**
         * True for any non-empty stored password; an absent key reads as "" and gives false.
         */
        fun hasUserPass(): Boolean {
            return getUserPass()!!.length > 0
        }

        /**
         * Stored as a plain Long, not encrypted; clearSession removes it.
         */
        fun setLiveRampCacheStart(time: Long) {
            editor.putLong("liveramp_cache_start", time)
            editor.commit()
        }

        /**
         * The list becomes a JSON array, encrypted under lastSearchsFinder, which is the key
         * getLastSearches reads and clearSession removes.
         */
        fun saveLastSearches(data: ArrayList<String>) {
            val gson = Gson()
            val json = gson.toJson(data)!!
            putEncrypted("lastSearchsFinder", json)
        }

        /**
         * Only strings are encrypted. Boolean, Int, Long and Float are stored as plain values
         * exactly as setValue stores them, and other types store nothing.
         */
        fun putEncrypted(key: String, value: Any) {
            if (value is String) {
                editor.putString(key, BlowfishCrypto.encrypt(value))
            }
            if (value is Boolean) {
                editor.putBoolean(key, value)
            }
            if (value is Int) {
                editor.putInt(key, value)
            }
            if (value is Long) {
                editor.putLong(key, value)
            }
            if (value is Float) {
                editor.putFloat(key, value)
            }
            editor.commit()
        }

        /**
         * isPetsOnboarding defaults to true, so onboarding counts as pending until this stores
         * false.
         */
        fun disablePetsOnboarding() {
            editor.putBoolean("pets_onboarding", false)
            editor.commit()
        }

        fun isPetsOnboarding(): Boolean {
            return preferences.getBoolean("pets_onboarding", true)
        }

        fun isUserFingerprint(): Boolean {
            return preferences.getBoolean("user_fingerprint", false)
        }

        fun setUserFingerprint(fingerPrint: Boolean) {
            editor.putBoolean("user_fingerprint", fingerPrint)
            editor.commit()
        }

        fun setPermissionAsked(isAsked: Boolean) {
            editor.putBoolean("permission_asked", isAsked)
            editor.commit()
        }

        fun getPermissionAsked(): Boolean {
            return preferences.getBoolean("permission_asked", false)
        }

        fun setLoginFinger(login: Boolean) {
            editor.putBoolean("loginFinger", login)
            editor.commit()
        }

        fun isLoginFinger(): Boolean {
            return preferences.getBoolean("loginFinger", false)
        }

        /**
         * Never returns null: a missing key gives the empty default, and a null from getString is
         * mapped to "" as well.
         */
        fun getSelnoraAccepted(): String {
            val selnoraAccepted = preferences.getString("selnora_accepted", "")
            return if (selnoraAccepted == null) {
                ""
            } else selnoraAccepted
        }

        fun setSelnoraAccepted(selnoraId: String) {
            editor.putString("selnora_accepted", selnoraId)
            editor.commit()
        }

        fun isSelnoraAcceptedCardShown(): Boolean {
            return preferences.getBoolean("selnora_accepted_card_shown", false)
        }

        fun setSelnoraAcceptedCardShown(shown: Boolean) {
            editor.putBoolean("selnora_accepted_card_shown", shown)
            editor.commit()
        }

        /**
         * Defaults to true, so the first connection counts as pending until false is stored.
         */
        fun isWifiFirstConnection(): Boolean {
            return preferences.getBoolean("wifi_first_connection", true)
        }

        fun setWifiFirstConnection(wifiFirstConnection: Boolean) {
            editor.putBoolean("wifi_first_connection", wifiFirstConnection)
            editor.commit()
        }

        fun getLastSearches(): ArrayList<String> {
            val gson = Gson()
            // getValue decrypts, so this is the JSON that saveLastSearches wrote, or "" when the
            // key is absent, which gives a new empty list.
            val json = getValue("lastSearchsFinder", "") as String
            var list: ArrayList<String>?

            if (json.isEmpty())
                list = ArrayList()
            else
                list = gson.fromJson(json, ArrayList<String>().javaClass)

            // Throws NullPointerException if parsing yields null, which Gson does for the text
            // null.
            return list!!
        }

        fun isNotificationsAsked(): Boolean {
            return preferences.getBoolean("notifications_asked", false)
        }

        fun setNotificationsAsked(isAsked: Boolean) {
            editor.putBoolean("notifications_asked", isAsked)
            editor.commit()
        }

        fun isChangePass(): Boolean {
            return preferences.getBoolean("change_pass", false)
        }

        fun setChangePass(changePass: Boolean) {
            editor.putBoolean("change_pass", changePass)
            editor.commit()
        }

        /**
         * Defaults to true, unlike most flags here, so the initial wizard counts as pending until
         * false is stored.
         */
        fun isInitialWizzard(): Boolean {
            return preferences.getBoolean("wizzard_initial", true)
        }

        fun setWizzardInitial(show: Boolean) {
            editor.putBoolean("wizzard_initial", show)
            editor.commit()
        }

        fun isSelnoraWizzard(): Boolean {
            return preferences.getBoolean("selnora_wizzard", false)
        }

        fun setSelnoraWizzard(shown: Boolean) {
            editor.putBoolean("selnora_wizzard", shown)
            editor.commit()
        }

        fun isWizzardPaySeen(): Boolean {
            return preferences.getBoolean("wizzard_pay_seen", false)
        }

        fun setWizzardPaySeen(show: Boolean) {
            editor.putBoolean("wizzard_pay_seen", show)
            editor.commit()
        }

        fun isAddressOrDriveSelect(): Boolean {
            return preferences.getBoolean("address_or_drive_select", false)
        }

        fun setAddressOrDriveSelect(save: Boolean) {
            editor.putBoolean("address_or_drive_select", save)
            editor.commit()
        }

        /**
         * Returns null when never set, because null is the default passed here.
         */
        fun getAddressSelect(): String? {
            return preferences.getString("address_select", null)
        }

        fun setAddressSelect(mallId: String) {
            editor.putString("address_select", mallId)
            editor.commit()
        }

        fun getDriveSelect(): String? {
            return preferences.getString("drive_select", null)
        }

        fun setDriveSelect(mallId: String) {
            editor.putString("drive_select", mallId)
            editor.commit()
        }

        fun isSaveAddressOrDrive(): Boolean {
            return preferences.getBoolean("save_address_or_drive", false)
        }

        fun setSaveAddressOrDrive(save: Boolean) {
            editor.putBoolean("save_address_or_drive", save)
            editor.commit()
        }

        fun isLocationAsked(): Boolean {
            return preferences.getBoolean("location_asked", false)
        }

        fun setLocationAsked(isAsked: Boolean) {
            editor.putBoolean("location_asked", isAsked)
            editor.commit()
        }

        fun isPassRecoverData(): Boolean {
            return preferences.getBoolean("pass_recover_data", false)
        }

        fun setPassRecoverData(isRecover: Boolean) {
            editor.putBoolean("pass_recover_data", isRecover)
            editor.commit()
        }

        /**
         * Serialised with Gson and stored encrypted under the CLIENT_DATA key. getClient reads
         * that key back, clearSession removes it, and clearLoginData removes it only when
         * removeEmail is true.
         */
        fun setClient(client: Client) {
            val gson = Gson()
            val clientJSON = gson.toJson(client)
            putEncrypted(StorageKey.CLIENT_DATA.value, clientJSON!!)
        }

        fun getClient(): Client? {
            val gson = Gson()
            val clientJSON = getValue(StorageKey.CLIENT_DATA.value, "") as String

            // An absent client reads as "" and gives null without parsing.
            return if (clientJSON.isEmpty())
                null
            else
                gson.fromJson(clientJSON, Client::class.java)
        }

        fun isLogoutUser(): Boolean {
            return preferences.getBoolean("logout_user", false)
        }

        fun setLogoutUser(logout: Boolean) {
            editor.putBoolean("logout_user", logout)
            editor.commit()
        }

        /**
         * All removals go into the shared editor and are written by the one commit at the end. It
         * keeps user_pass, user_mail, user_fingerprint, wizzard_initial and pets_onboarding, but
         * drops the client data, login token, recent searches and several wizard flags.
         */
        fun clearSession() {
            editor.remove("selnora_accepted_card_shown")
            editor.remove("account_uid")
            editor.remove("user_shop_geolocalized")
            editor.remove("user_gas_station_geolocalized")
            editor.remove("gas_station_mobile_payment")
            editor.remove("mall_carrefour_pay")
            editor.remove("favourite_shop")
            editor.remove("favourite_gas_station")
            editor.remove("guest_uid")
            editor.remove("gmid")
            editor.remove(StorageKey.CLIENT_DATA.value)
            editor.remove("login_token")
            editor.remove("gotten_gigya_last_date_ms")
            editor.remove("gotten_apigee_last_time")
            editor.remove("checked_gigya_expiration_last_date_ms")
            editor.remove("logout_user")
            editor.remove("wizzard_pay_seen")
            editor.remove("lastSearchsFinder")
            editor.remove("pinBlocked")
            editor.remove("securityFingerPrint")
            editor.remove("wizzard_turnomatic")
            editor.remove("liveramp_cache_start")
            editor.remove("pass_recover_data")
            editor.remove("loginAnalytics")
            editor.remove("drive_select")
            editor.remove("selnora_wizzard")
            editor.remove("MK_ANALITICA")
            editor.commit()
        }

        /**
         * Always removes the login keys listed first, each of which clearSession also removes.
         * Only with removeEmail true does it also drop the stored credentials and client data; all
         * changes are written by one commit.
         */
        fun clearLoginData(removeEmail: Boolean) {
            editor.remove("selnora_accepted_card_shown")
            editor.remove("account_uid")
            editor.remove("user_shop_geolocalized")
            editor.remove("user_gas_station_geolocalized")
            editor.remove("gas_station_mobile_payment")
            editor.remove("mall_carrefour_pay")
            editor.remove("favourite_shop")
            editor.remove("favourite_gas_station")
            editor.remove("guest_uid")
            editor.remove("login_token")
            editor.remove("loginAnalytics")

            // user_mail, user_pass and user_fingerprint are removed only here, never by
            // clearSession.
            if (removeEmail) {
                editor.remove("logout_user")
                editor.remove("user_mail")
                editor.remove(StorageKey.CLIENT_DATA.value)
                editor.remove("user_pass")
                editor.remove("user_fingerprint")
            }
            editor.commit()
        }

        /**
         * Uses the key userLogout, which is separate from logout_user written by setLogoutUser;
         * only logout_user is removed by the clear methods.
         */
        fun setIsUserLogout(userLogout: Boolean) {
            editor.putBoolean("userLogout", userLogout)
            editor.commit()
        }

        fun isUserLogout(): Boolean {
            return preferences.getBoolean("userLogout", false)
        }

        fun setLoginAnalytics(login: Boolean) {
            editor.putBoolean("loginAnalytics", login)
            editor.commit()
        }

        fun isLoginAnalytics(): Boolean {
            return preferences.getBoolean("loginAnalytics", false)
        }

        fun setAppVersionPreference(appversion: String) {
            editor.putString("AppVersion", appversion)
            editor.commit()
        }

        /**
         * Returns "" when no version has been stored.
         */
        fun getAppVersionPreference(): String? {
            return preferences.getString("AppVersion", "")
        }

        fun setVersionUpdated(versionName: String) {
            editor.putString("version_updated", versionName)
            editor.commit()
        }

        fun getVersionUpdated(): String? {
            return preferences.getString("version_updated", "")
        }

        fun getMKAnalitica(): String? {
            return preferences.getString("MK_ANALITICA", "")
        }

        fun setMKAnalitica(url: String) {
            editor.putString("MK_ANALITICA", url)
            editor.commit()
        }

        fun setNetworkId(networkId: Int) {
            editor.putInt("network_id", networkId)
            editor.commit()
        }

        /**
         * Returns -1 when no network id has been stored.
         */
        fun getNetworkId(): Int {
            return preferences.getInt("network_id", -1)
        }

        fun setNetworkConnectionRetried(wasRetried: Boolean) {
            editor.putBoolean("network_connection_retried", wasRetried)
            editor.commit()
        }

        /**
         * Stored as a plain Long; clearSession removes it.
         */
        fun setGottenGigyaLastDateMs(lastGottenDateMs: Long) {
            editor.putLong("gotten_gigya_last_date_ms", lastGottenDateMs)
            editor.commit()
        }

        fun setClubWizardImage(isShown: Boolean) {
            editor.putBoolean("club_wizard_image", isShown)
            editor.commit()
        }

        // The callers reach this store under other member names and as properties; these lead to
        // the members above, under the same keys. Accessors carry JVM names of their own where
        // the property's default accessor would clash with a method above.
        @JvmField
        val instance: Companion = this

        /**
         * Same read as getValue with an unchecked cast to the sample's type; for example,
         * getTypedValue("login_token", "") returns the same decrypted string as getLoginToken.
         */
        fun <T : Any> getTypedValue(key: String, type: T): T {
            @Suppress("UNCHECKED_CAST")
            return getValue(key, type) as T
        }

        /**
         * Alias of getValue with the same sample-type rules.
         */
        fun get(key: String, type: Any): Any? = getValue(key, type)

        fun put(key: String, value: Any) = setValue(key, value)

        fun putValue(key: String, value: Any) = setValue(key, value)

        /**
         * Goes through setValue, so it is stored as a plain Boolean.
         */
        fun putBoolean(key: String, value: Boolean) = setValue(key, value)

        /**
         * The explicit JVM name keeps this getter from clashing with getClient().
         */
        val client: Client?
            @JvmName("clientValue") get() = getClient()

        fun getStoredClient(): Client? = getClient()

        fun saveClient(client: Client) = setClient(client)

        fun storeClient(client: Client) = setClient(client)

        /**
         * Assigning null stores an encrypted empty string, after which hasUserPass reads false.
         */
        var userPass: String?
            @JvmName("userPassValue") get() = getUserPass()
            @JvmName("userPassAssign") set(value) = setUserPass(value ?: "")

        val hasUserPass: Boolean
            @JvmName("hasUserPassValue") get() = hasUserPass()

        /**
         * userFingerprint and isUserFingerprint both read and write the same user_fingerprint key.
         */
        var userFingerprint: Boolean
            get() = isUserFingerprint()
            @JvmName("userFingerprintAssign") set(value) = setUserFingerprint(value)

        var isUserFingerprint: Boolean
            @JvmName("isUserFingerprintValue") get() = isUserFingerprint()
            @JvmName("isUserFingerprintAssign") set(value) = setUserFingerprint(value)

        fun setNoFingerprint(noFingerPrint: Boolean) = setIsNoFingerprint(noFingerPrint)

        /**
         * userNoFingerprint, noFingerprint and isNoFingerprint all read and write the
         * no_fingerprint key, the same key as setNoFingerprint.
         */
        var userNoFingerprint: Boolean
            get() = getIsNoFingerprint()
            set(value) = setIsNoFingerprint(value)

        var noFingerprint: Boolean
            get() = getIsNoFingerprint()
            @JvmName("noFingerprintAssign") set(value) = setIsNoFingerprint(value)

        var isNoFingerprint: Boolean
            get() = getIsNoFingerprint()
            @JvmName("isNoFingerprintAssign") set(value) = setIsNoFingerprint(value)

        val isLogoutUser: Boolean
            @JvmName("isLogoutUserValue") get() = isLogoutUser()

        /**
         * logoutUser maps to the logout_user key, while userLogout below maps to the separate
         * userLogout key.
         */
        var logoutUser: Boolean
            get() = isLogoutUser()
            @JvmName("logoutUserAssign") set(value) = setLogoutUser(value)

        fun setUserLogout(userLogout: Boolean) = setIsUserLogout(userLogout)

        var userLogout: Boolean
            get() = isUserLogout()
            @JvmName("userLogoutAssign") set(value) = setIsUserLogout(value)

        val isUserLogout: Boolean
            @JvmName("isUserLogoutValue") get() = isUserLogout()

        var initApp: Boolean
            @JvmName("initAppValue") get() = getInitApp()
            @JvmName("initAppAssign") set(value) = setInitApp(value)

        fun setIsLoginAnalytics(login: Boolean) = setLoginAnalytics(login)

        var loginAnalytics: Boolean
            get() = isLoginAnalytics()
            @JvmName("loginAnalyticsAssign") set(value) = setLoginAnalytics(value)

        fun setIsLoginFinger(login: Boolean) = setLoginFinger(login)

        var loginFinger: Boolean
            get() = isLoginFinger()
            @JvmName("loginFingerAssign") set(value) = setLoginFinger(value)

        /**
         * Returns the decrypted token, or "" when none is stored.
         */
        val loginToken: String
            @JvmName("loginTokenValue") get() = getLoginToken()

        val isPassRecoverData: Boolean
            @JvmName("isPassRecoverDataValue") get() = isPassRecoverData()

        /**
         * Writes pass_recover_data, the same key as setPassRecoverData.
         */
        fun setRecoverPersonalData(isRecover: Boolean) = setPassRecoverData(isRecover)

        fun isWizzardInitial(): Boolean = isInitialWizzard()

        fun isSelnoraWizardShown(): Boolean = isSelnoraWizzard()

        fun setSelnoraWizardShown(shown: Boolean) = setSelnoraWizzard(shown)

        fun isAcceptanceShown(): Boolean = isSelnoraAcceptedCardShown()

        fun setAcceptanceShown(shown: Boolean) = setSelnoraAcceptedCardShown(shown)

        /**
         * Maps to selnora_accepted; reading never yields null.
         */
        var selnoraAccepted: String
            @JvmName("selnoraAcceptedValue") get() = getSelnoraAccepted()
            @JvmName("selnoraAcceptedAssign") set(value) = setSelnoraAccepted(value)

        fun getRecentSearches(): ArrayList<String> = getLastSearches()

        fun setRecentSearches(data: ArrayList<String>) = saveLastSearches(data)

        // Settings no method above holds. News and capture are on until something stores false.
        fun isNoticesEnabled(): Boolean = preferences.getBoolean("news_enabled", true)

        /**
         * isNewsEnabled and isEnabled read the same news_enabled key as isNoticesEnabled.
         */
        val isNewsEnabled: Boolean
            @JvmName("isNewsEnabledValue") get() = isNoticesEnabled()

        fun isEnabled(): Boolean = isNoticesEnabled()

        /**
         * Defaults to true, so capture stays on until something stores false under
         * capture_enabled.
         */
        fun isCaptureEnabled(): Boolean = preferences.getBoolean("capture_enabled", true)

        /**
         * Writes drive_select, so getDriveSelect returns the stored name and clearSession removes
         * it.
         */
        fun saveStoreName(storeName: String) = setDriveSelect(storeName)

        /**
         * Stored through setValue as a plain Long under consent_time.
         */
        fun saveConsentTime(time: Long) = setValue("consent_time", time)

        /**
         * Writes the same consent_time key as saveConsentTime.
         */
        fun setLastSaveTimestamp(time: Long) = saveConsentTime(time)

        /**
         * Writes MK_ANALITICA, which getMKAnalitica reads and clearSession removes.
         */
        fun saveAnalyticsTracking(value: String) = setMKAnalitica(value)
    }
}
