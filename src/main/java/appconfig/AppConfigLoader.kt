/*
 * Builds an AppConfig in a single pass from values already held in a PreferenceStore. Each
 * AppConfig field reads one string key. The app version and the flags use typed getters, lists use
 * getList with an element class, and nested objects use getValue with a class. When getValue
 * returns null, the elvis operator puts in that config class's no-argument instance, so none of
 * the object fields in the result can be null.
 */
package appconfig

import app.config.AppConfig
import app.config.AppTexts
import app.config.Banner2
import app.config.ClubIAConfig
import app.config.VellaVoBarConfig
import app.config.CommunitiesConfig
import app.config.EcommerceConfig
import app.config.GamesConfig
import app.config.LegalConfig
import app.config.LoyaltyAcquisitionConfig
import app.config.OrganizationScreenPolicies
import app.config.PriceInfo2
import app.config.SplashScreenConfig
import app.config.WifiCredentials
import app.prefs.PreferenceStore
import app.remoteconfig.SubscriptionsConfig

/**
 * This is a stateless singleton, so callers must write the cache entries before they call load.
 * Otherwise the ?: defaults are used for the object fields.
 */
object AppConfigLoader {
    @JvmStatic
    fun load(localCache: PreferenceStore): AppConfig =
        AppConfig(
            appVersion = localCache.getIntOrZero("APP_VERSION"),
            showWarnings = localCache.getBoolean("SHOW_WARNINGS"),
            searchBlackListContains = localCache.getList("SEARCH_BLACK_LIST", String::class.java),
            ecommerceConfig = localCache.getValue("ECOMMERCE", EcommerceConfig::class.java) ?: EcommerceConfig(),
            organizationScreenPolicies = localCache.getValue(
                "ORGANIZATION",
                OrganizationScreenPolicies::class.java
            ) ?: OrganizationScreenPolicies(),
            showPaymentCards = localCache.getBoolean("SHOW_PAYMENTS_CARDS"),
            refundEnable = localCache.getBoolean("ACTIVATE_DEVOLUTION"),
            loyaltyAcquisitionConfig = localCache.getValue(
                "CATCHMENT",
                LoyaltyAcquisitionConfig::class.java
            ) ?: LoyaltyAcquisitionConfig(),
            wifiInfo = localCache.getValue(
                "CARREFOUR_WIFI",
                WifiCredentials::class.java
            ) ?: WifiCredentials(),
            games = localCache.getValue("GAMES_INFO", GamesConfig::class.java)
                ?: GamesConfig(),
            deliveryPricesInfo = localCache.getList(
                "INFO_PRICES_DELIVERY",
                PriceInfo2::class.java
            ),
            drivePricesInfo = localCache.getList(
                "INFO_PRICES_DRIVE",
                PriceInfo2::class.java
            ),
            urlConfig = localCache.getValue("URL_CONFIG", AppTexts::class.java)
                ?: AppTexts(),
            selnora = localCache.getValue(
                "SELNORA_LEGAL_TEXT",
                LegalConfig::class.java
            ) ?: LegalConfig(),
            subscriptionsResponse = localCache.getValue(
                "SUBSCRIPTIONS",
                SubscriptionsConfig::class.java
            ) ?: SubscriptionsConfig(),
            communitiesCarrefour = localCache.getValue(
                "COMMUNITIES_CARREFOUR",
                CommunitiesConfig::class.java
            ) ?: CommunitiesConfig(),
            splashScreenConfig = localCache.getValue(
                "SPLASH_SCREEN_DATA",
                SplashScreenConfig::class.java
            ) ?: SplashScreenConfig(),
            clubIAConfig = localCache.getValue("CLUBIA", ClubIAConfig::class.java)
                ?: ClubIAConfig(),
            welcomeConfig = localCache.getValue("WELCOME_SCREEN", Banner2::class.java)
                ?: Banner2(),
            vellaVoBarConfig = localCache.getValue(
                "MARCEL_CLUB_PROGRESS_BAR",
                VellaVoBarConfig::class.java
            ) ?: VellaVoBarConfig()
        )
}
