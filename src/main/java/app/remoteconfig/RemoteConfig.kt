/*
 * Gson root model for the remote configuration payload. Each property maps one top-level JSON key
 * to a scalar, a list, a string map or one of the nested model classes in this package. Those
 * classes can nest further, for example from clubIAParams through LegalTerms to LegalOption. Every
 * property is nullable with a null default, so a key missing from the payload stays null and every
 * reader must handle that.
 */
package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Modelo principal de configuración remota.
 *
 * Incluye:
 * - Configuración general app (versión, warnings)
 * - Filtros de búsqueda y blacklists
 * - Configuración de e-commerce
 * - Configuración de pagos (cards, devolución)
 * - Configuración de servicios (Wifi, Communities)
 * - Configuración de subscripciones y checkout
 * - Configuración de ClubIA
 * - Configuración de pantallas de bienvenida/splash
 */
class RemoteConfig {

    // =========================================================================
    // CONFIGURACIÓN PROGRESS BAR
    // =========================================================================

    @SerializedName(value = "titleProgressBar", alternate = ["title"])
    val progressBarTitle: String? = null

    /**
     * Gson fills this from destinationURL or from either alternate key. If the payload carries
     * more than one of them, the value read last is kept. The title and image fields around it
     * follow the same rule.
     */
    @SerializedName(value = "destinationURL", alternate = ["destinationUrl", "urlProgressBar"])
    val destinationUrl: String? = null

    @SerializedName(value = "imageProgressBar", alternate = ["imageURL", "imageUrl"])
    val imageProgressBar: String? = null

    /**
     * Versión de Android configurada remotamente.
     */
    @SerializedName("androidVersion")
    val androidVersion: Int? = null

    /**
     * Indicador de aviso de versión de Android.
     */
    @SerializedName("Android_Warning_Flag")
    val androidWarningFlag: Boolean? = null

    /**
     * The search blacklist only has a contains list, while the e-commerce blacklist below has both
     * contains and starts_with.
     */
    @SerializedName("blacklist_search")
    val blacklistSearch: SearchBlacklist? = null

    @SerializedName("white_urls_ecommerce")
    val whiteUrlsEcommerce: List<String>? = null

    @SerializedName("blacklist_urls_ecommerce")
    val blacklistUrlsEcommerce: BlacklistConfig? = null

    /**
     * This is read as a JSON object whose values must all be strings.
     */
    @SerializedName("hide_ecommerce_categories")
    val hideEcommerceCategories: Map<String, String>? = null

    @SerializedName("organizationScreenPolicies")
    val organizationScreenPolicies: OrganizationScreenPolicies? = null

    @SerializedName("showPaymentCards")
    val showPaymentCards: Boolean? = null

    @SerializedName("activateDevolution")
    val activateDevolution: Boolean? = null

    @SerializedName("privacyPolicy")
    val privacyPolicy: String? = null

    @SerializedName("rootUrlOgone")
    val rootUrlOgone: List<String>? = null

    /**
     * The JSON key differs from the property name, so renaming the property is safe but the
     * serialized name must stay as it is.
     */
    @SerializedName("wifiCarrefour")
    val wifi: WifiConfig? = null

    @SerializedName("catchmentCouponMessage")
    val catchmentCouponMessage: CouponMessage? = null

    /**
     * The serialized key keeps the payload's own spelling, so it must not be corrected here or the
     * field will always stay null.
     */
    @SerializedName("whastAppCarrefourSupport")
    val whatsAppSupport: String? = null

    @SerializedName("catchmentPassUrl")
    val catchmentPassUrl: String? = null

    @SerializedName("catchmentPassDataUrl")
    val catchmentPassDataUrl: String? = null

    @SerializedName("pricesRanges")
    val pricesRanges: PricesRanges? = null

    @SerializedName("creLabGamesInfo")
    val creLabGamesInfo: CreLabGamesConfig? = null

    @SerializedName("subscriptions")
    val subscriptions: SubscriptionsConfig? = null

    @SerializedName("privacyPoliciesUrls")
    val privacyPoliciesUrls: PrivacyPolicyUrls? = null

    /**
     * This is read as LegalText, so the payload object must carry a legalText1 key.
     */
    @SerializedName("selnora")
    val selnora: LegalText? = null

    @SerializedName("communitiesCarrefour")
    val communities: CommunitiesConfig? = null

    @SerializedName("splashScreen")
    val splashScreen: SplashScreenConfig? = null

    /**
     * This holds the whole ClubIA subtree: images, quick actions, suggestions and legal terms.
     */
    @SerializedName("clubIAParams")
    val clubIaParams: ClubIaConfig? = null

    @SerializedName("welcomeScreen")
    val welcomeScreen: WelcomeScreenConfig? = null

}
