/*
 * Gathers the app's configuration into one immutable holder, where each constructor parameter is a
 * read-only property, mostly typed by the config classes in this package.
 */
package app.config

import app.remoteconfig.SubscriptionsConfig

class AppConfig(
    val appVersion: Int,
    val showWarnings: Boolean,
    val searchBlackListContains: List<String>,
    val ecommerceConfig: EcommerceConfig,
    val organizationScreenPolicies: OrganizationScreenPolicies,
    val showPaymentCards: Boolean,
    val refundEnable: Boolean,
    val loyaltyAcquisitionConfig: LoyaltyAcquisitionConfig,
    val wifiInfo: WifiCredentials,
    val deliveryPricesInfo: List<PriceInfo2>,
    val drivePricesInfo: List<PriceInfo2>,
    val games: GamesConfig,
    val selnora: LegalConfig,
    val urlConfig: AppTexts,
    val subscriptionsResponse: SubscriptionsConfig,
    val communitiesCarrefour: CommunitiesConfig,
    val splashScreenConfig: SplashScreenConfig?,
    val clubIAConfig: ClubIAConfig,
    val welcomeConfig: Banner2,
    val vellaVoBarConfig: VellaVoBarConfig
)
