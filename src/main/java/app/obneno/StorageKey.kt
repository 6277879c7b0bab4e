/*
 * Pairs each entry with the literal key text held in value. When value serves as a storage key,
 * that string, not the entry name, identifies the data. Renaming an entry therefore changes
 * nothing stored, but editing its string leaves earlier data under the old key.
 */
package app.obneno

enum class StorageKey(val value: String) {
    /**
     * The four mock flags each use their own distinct key strings.
     */
    MOCK_CARREFOUR_ENABLE("mock_carrefour_enabled"),
    MOCK_GIGYA_ENABLE("mock_gigya_enabled"),
    MOCK_ECOMMERCE_ENABLE("mock_ecommerce_enabled"),
    MOCK_SFC_ENABLE("mock_sfc_enabled"),

    SERVER_DATE("gotten_gigya_last_date_ms"),
    GM_ID("gmid"),
    UPDATE_PASSWORD_FLAG("change_pass"),
    COOKIE("login_token"),
    TURN_TUTORIAL("turn_tutorial"),
    USER_ID("account_uid"),
    USER_PASS_SFC("user_pass_sfc"),
    CLIENT_DATA("user_client"),
    USER_LOGOUT("userLogout"),
    /**
     * INITAPP ("initAPP") and APP_INITIALIZED ("appInitialized") are separate, case-sensitive
     * keys.
     */
    INITAPP("initAPP"),
    HOME_FIRST_OPEN("homeFirstOpen"),
    USER_MAIL("userMail"),
    USER_NEW_PASSWORD("userNewPass"),
    APP_INITIALIZED("appInitialized"),
    BIOMETRIC_LOGIN_STATUS("user_fingerprint_pass"),

    OFFLINE_SHOPPING_LIST("offline_shopping_list"),
    TIMESTAMP_OFFLINE_SHOPPING_LIST("timestamp_offline_shopping_list"),
    FAVORITE_PURCHASES_LIST("favorite_purchases_list"),

    ONBOARDING_SHOW_KEY("ONBOARDING_SHOW_KEY"),

    /**
     * USER_ID_PELREVAN uses "userId", a different key from USER_ID's "account_uid", so the two
     * never overwrite each other.
     */
    USER_ID_PELREVAN("userId"),

    CARD_NUMBER_PELREVAN("CARD_NUMBER_PELREVAN"),
    BACKGROUND_PERMISSION_TEXT("BACKGROUND_PERMISSION_TEXT"),
    PELREVAN_TITULO_HEALTH_PERMISSIONS("PELREVAN_TITULO_HEALTH_PERMISSIONS"),
    PELREVAN_IMG_HEALTH_PERMISSIONS("PELREVAN_IMG_HEALTH_PERMISSIONS"),
    PELREVAN_TEXTO_HEALTH_PERMISSIONS("PELREVAN_TEXTO_HEALTH_PERMISSIONS"),
    PELREVAN_TEXTO_DISCARD_PERMISSIONS("PELREVAN_TEXTO_DISCARD_PERMISSIONS"),
    PELREVAN_LIST_URL("PELREVAN_LIST_URL"),
    APPVERSION("AppVersion"),

    //Retail Gigya
    REGISTER_GLT_COOKIE("register_glt_cookie"),
    RETAIL_GIGYA_SESSION_SECRET("retail_gigya_session_secret"),
    RETAIL_GIGYA_SESSION_TOKEN("retail_gigya_session_token"),
    RETAIL_GIGYA_SESSION_RECOVER("retail_gigya_session_recover"),
    /**
     * Changing this key string makes any value saved under the previous string read as absent.
     */
    CLUBIA_TERMS_AND_CONDITIONS("clubia_terms_and_conditions_v2634918_2")
}
