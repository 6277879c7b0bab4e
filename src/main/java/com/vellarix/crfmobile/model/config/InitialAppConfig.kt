/*
 * Holds the remote startup configuration, which Gson fills from a JSON object using the key in
 * each @SerializedName, so a Kotlin property name can differ from its wire key. Nested classes
 * model the JSON sub-objects. Each object or string field starts as null, and each boolean or int
 * starts as false or 0, and keeps that value when its key is absent from the payload. Callers read
 * the properties directly after parsing; isUpdateApp is the only logic, and it derives a flag from
 * androidVersion.
 */
package com.vellarix.crfmobile.model.config

import com.google.gson.annotations.SerializedName
import com.vellarix.crfmobile.model.InfoPricesResponse
import com.vellarix.crfmobile.model.communities.ListCommunity

class InitialAppConfig{
    @SerializedName("privacyPolicy")
    var privacyPolicy: String? = null

    /**
     * Only this wrapper can be null; once present, each of its four URLs defaults to an empty
     * string.
     */
    @SerializedName("privacyPoliciesUrls")
    var privacyPoliciesUrls: PrivacyUrls? = null

    @SerializedName("rootUrlOgone")
    var rootUrlOgone: List<String>? = null

    @SerializedName("showPaymentCards")
    var showPaymentCards: Boolean = false

    /**
     * isUpdateApp compares this value against a fixed threshold. If the key is missing, it stays 0
     * and the check returns false.
     */
    @SerializedName("androidVersion")
    var androidVersion: Int = 0

    /**
     * The wire key "pricesRanges" fills infoPrices, so a search by JSON key will not find this
     * property name.
     */
    @SerializedName("pricesRanges")
    var infoPrices : InfoPricesResponse? = null

    /**
     * The key is matched exactly as written, including its mixed case and underscores, so it must
     * match the payload character for character.
     */
    @SerializedName("Android_Warning_Flag")
    var showWarnings: Boolean = false

    @SerializedName("white_urls_ecommerce")
    var urlWhiteList: List<String>? = null

    /**
     * Parsed as a JSON object whose values are read as strings.
     */
    @SerializedName("hide_ecommerce_categories")
    var hideEcommerceCategories: Map<String, String>? = null

    @SerializedName("whastAppCarrefourSupport")
    var whastAppCarrefourSupport: String? = null

    @SerializedName("catchmentPassDataUrl")
    var catchmentPassDataUrl: String? = null

    @SerializedName("blacklist_search")
    var blacklistSearch: BlackSearchList? = null

    @SerializedName("blacklist_urls_ecommerce")
    var blackListECommerce: BlackListEcommerce? = null

    @SerializedName("catchmentPassUrl")
    var passCatchment: String? = null

    @SerializedName("activateDevolution")
    var activateDevolution: Boolean = false

    @SerializedName("organizationScreenPolicies")
    var organizationScreenPolicies: OrganizationScreenPolicies? = null

    @SerializedName("catchmentCouponMessage")
    var catchmentCouponMessage: CatchmentCouponMessage? = null

    @SerializedName("reciclaYaUrl")
    var reciclaYaUrl: String? = null

    @SerializedName("splashScreen")
    var splashScreenConfig: SplashScreenConfig? = null

    /**
     * Selnora is a one-field wrapper around a legal text string.
     */
    @SerializedName("selnora")
    var selnora: Selnora? = null

    @SerializedName("subscriptions")
    var subscriptions: Subscriptions? = null

    @SerializedName("communitiesCarrefour")
    var communitiesCarrefour: CommunitiesCarrefour? = null

    /**
     * The key "creLabGamesInfo" fills the property games.
     */
    @SerializedName("creLabGamesInfo")
    var games: Games? = null

    @SerializedName("wifiCarrefour")
    var carrefourWifi: CarrefourWifi? = null

    /**
     * Image and colour values are kept as raw strings, and no format is checked or parsed here.
     */
    class SplashScreenConfig {
        @SerializedName("spinImg")
        var spinImg: String? = null

        @SerializedName("backImg")
        var backImg: String? = null

        @SerializedName("userText")
        var userText: String? = null

        @SerializedName("userTextColor")
        var userTextColor: String? = null
    }

    class Selnora {
        @SerializedName("legalText1")
        var legalText1: String? = null
    }

    class Subscriptions {
        @SerializedName("subscriptionsValue")
        var subscriptionsValue: String? = null

        @SerializedName("subscriptionsActive")
        var subscriptionsActive: Boolean = false

        @SerializedName("buttonText")
        var buttonText: String? = null

        @SerializedName("buttonImage")
        var buttonImage: String? = null

        @SerializedName("subscriptionInfo")
        var subscriptionInfo: SubscriptionInfo? = null

        @SerializedName("textoPiePaginaCheckout")
        var textoPiePaginaCheckout: String? = null

        @SerializedName("textoTituloCheckout")
        var textoTituloCheckout: String? = null

        @SerializedName("urlImageCheckout")
        var urlImageCheckout: String? = null

    }

    class CommunitiesCarrefour {
        /**
         * Declared as ArrayList rather than List, so the parsed collection is mutable.
         */
        @SerializedName("listCommunities")
        var listCommunities: ArrayList<ListCommunity>? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("description")
        var description: String? = null

    }

    class SubscriptionInfo {
        @SerializedName("urlImage")
        var urlImage: String? = null
    }

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor. Keys
     * absent from the payload then keep the empty string.
     */
    data class PrivacyUrls(
        @SerializedName("termsAndConditionsUrl")
        var termsAndConditions: String = "",

        @SerializedName("privacyPolicyUrl")
        var privacyPolicyUrl: String = "",

        @SerializedName("privacyPolicyDigitalMediaUrl")
        var privacyPolicyDigitalMediaUrl: String = "",

        @SerializedName("termsAndConditionsDigitalMediaUrl")
        var termsAndConditionsDigitalMediaUrl: String = ""
    )

    /**
     * The nested policy limit is read only when screenPolitics is present. The active flag is a
     * separate key that defaults to false.
     */
    class OrganizationScreenPolicies {
        @SerializedName("screenPolitics")
        var screenPolitics: ScreePolitics? = null

        @SerializedName("showScreenPoliciesActive")
        var showScreenPoliciesActive: Boolean = false
    }

    /**
     * The wire key "showScreenPoliticsHoursLimit" fills preferencesCacheTime, and it defaults to 0
     * when absent.
     */
    data class ScreePolitics(
        @SerializedName("showScreenPoliticsHoursLimit")
        var preferencesCacheTime: Int = 0
    )

    /**
     * gamesLimit and gamesLimitActive come from independent keys, and nothing in this class links
     * one to the other.
     */
    class Games {
        @SerializedName("creLabGamesActive")
        var gamesActive: Boolean = false

        @SerializedName("showScreenCreLabGamesLimit")
        var gamesLimit: Int = 0

        @SerializedName("showScreenCreLabGamesLimitActive")
        var gamesLimitActive: Boolean = false

        @SerializedName("buttonText")
        var buttonText: String? = null

        @SerializedName("buttonImage")
        var buttonImage: String? = null

    }

    /**
     * Returns true for any androidVersion of 284 or above. For example, 284 and 300 give true,
     * while 283 or the default 0 give false.
     */
    fun isUpdateApp(): Boolean {
        return androidVersion >= 284
    }
}
