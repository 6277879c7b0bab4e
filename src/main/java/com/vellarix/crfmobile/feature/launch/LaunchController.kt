/*
 * Applies launch results to process-wide state. It turns a fetched AppConfig into an
 * InitialAppConfig and stores it in the AppSession singleton. It copies the stored client from
 * PreferenceStore into the customer repository and account manager, and it sets session,
 * application and preference flags. It also starts side services: the marketing cloud service, the
 * privacy SDK, the connectivity receiver and analytics screen tracking. Each public method is a
 * separate one-shot step, and the class keeps no state beyond its injected dependencies, so
 * callers decide the order of calls.
 */
package com.vellarix.crfmobile.feature.launch

import android.content.Context
import app.config.AppConfig
import app.engage.MarketingCloudManager
import app.prefs2.PreferenceStore
import app.customer.CustomerRepository
import app.repository3.MyAccountManager
import app.session.AppSession
import analytics2.AnalyticsTracker
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.model.InfoPrice
import com.vellarix.crfmobile.model.InfoPricesResponse
import com.vellarix.crfmobile.model.communities.ListCommunity
import com.vellarix.crfmobile.model.config.BlackListEcommerce
import com.vellarix.crfmobile.model.config.BlackSearchList
import com.vellarix.crfmobile.model.config.CarrefourWifi
import com.vellarix.crfmobile.model.config.CatchmentCouponMessage
import com.vellarix.crfmobile.model.config.InitialAppConfig
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse

class LaunchController(
    private val context: Context,
    private val accountManager: MyAccountManager,
    private val customerRepository: CustomerRepository,
) {
    fun clearLocalData() {
        // All this method does is create a new MarketingCloudManager and call startService on it.
        MarketingCloudManager().startService()
    }

    fun saveAppConfig(config: AppConfig) {
        // Replaces the session's config with a newly built InitialAppConfig; any field that
        // buildAppConfig does not set keeps the value InitialAppConfig() starts with.
        AppSession.getInstance().setAppConfig(buildAppConfig(config))
    }

    fun clearAccount() {
        accountManager.reset()
    }

    fun enableSessionFlag() {
        AppSession.getInstance().setOnboardingShown(true)
    }

    fun enableAppFlag() {
        (context as? MainApplication)?.errorShown = true
    }

    fun enableFeatureFlag() {
        val prefs = PreferenceStore
        // initApp is only ever set to true here and never reset; after a logout it is left
        // unchanged.
        if (!prefs.isUserLogout) {
            prefs.initApp = true
        }
    }

    fun saveClientSession() {
        // When no client is stored, the method returns without writing anything, so the
        // repository, cache and client type keep their previous values.
        val client = PreferenceStore.client ?: return
        // The customer goes to the repository first, then the same client is cached and its type
        // updated, so all three get the single snapshot read above.
        customerRepository.customer = client.customer
        accountManager.cacheClient(client)
        accountManager.updateClientType(client)
    }

    fun saveUserId(userId: String?) {
        // A null id returns early and leaves any existing session token untouched.
        if (userId == null) return
        // The user id itself is the value stored as the session token.
        accountManager.setSessionToken(userId)
    }

    fun openStartScreen() {
        AnalyticsTracker.openScreen(context)
    }

    /**
     * Registers the connectivity receiver only when the context is the MainApplication; for any
     * other context the call does nothing.
     */
    fun restartApplication() {
        (context as? MainApplication)?.registerConnectivityReceiver()
    }

    fun startPrivacySdk() {
        // Each call creates a new headless SDK instance, passing the fixed domain, domain id, the
        // "es" language and no extra parameters. Its callback has empty success and failure
        // handlers.
        OTPublishersHeadlessSDK(context).startSDK(
            "cdn.cookielaw.org",
            "ONETRUST_DOMAIN_ID_PLACEHOLDER",
            "es",
            null,
            object : OTCallback {
                override fun onSuccess(otSuccessResponse: OTResponse) {}

                override fun onFailure(otErrorResponse: OTResponse) {}
            },
        )
    }

    /**
     * Copies AppConfig into a new InitialAppConfig, mostly field by field, and builds each nested
     * section in its own apply block.
     */
    private fun buildAppConfig(config: AppConfig): InitialAppConfig =
        InitialAppConfig().apply {
            androidVersion = config.appVersion
            showWarnings = config.showWarnings
            blacklistSearch = BlackSearchList().apply { contains = config.searchBlackListContains }
            organizationScreenPolicies =
                InitialAppConfig.OrganizationScreenPolicies().apply {
                    showScreenPoliciesActive = config.organizationScreenPolicies.showScreenPoliciesActive
                    screenPolitics =
                        InitialAppConfig.ScreePolitics().apply {
                            preferencesCacheTime = config.organizationScreenPolicies.screenPoliticsCacheTime
                        }
                }
            blackListECommerce =
                BlackListEcommerce().apply {
                    startWith = config.ecommerceConfig.blackListStartWith
                    contains = config.ecommerceConfig.blackListContains
                }
            urlWhiteList = config.ecommerceConfig.whiteList
            // Hidden categories are stored as map keys with empty values
            hideEcommerceCategories = config.ecommerceConfig.categoriesToHide.associateWith { "" }
            carrefourWifi =
                CarrefourWifi().apply {
                    pass = config.wifiInfo.pass
                    security = config.wifiInfo.security
                    ssid = config.wifiInfo.ssid
                }
            showPaymentCards = config.showPaymentCards
            activateDevolution = config.refundEnable
            privacyPolicy = config.urlConfig.privacyPolicy
            // The payment URL is wrapped as a one-element list.
            rootUrlOgone = listOf(config.urlConfig.payment)
            catchmentCouponMessage =
                CatchmentCouponMessage().apply {
                    showMessage = config.loyaltyAcquisitionConfig.showMessage
                    textMessage = config.loyaltyAcquisitionConfig.coupon.message
                    amount = config.loyaltyAcquisitionConfig.coupon.amount
                }
            whastAppCarrefourSupport = config.urlConfig.carrefourWhatsApp
            // The same privacyPolicy URL also fills the single privacyPolicy field above. The
            // arguments go in this order: terms, privacy, digital-media privacy, digital-media
            // terms.
            privacyPoliciesUrls =
                InitialAppConfig.PrivacyUrls(
                    config.urlConfig.termsAndConditions,
                    config.urlConfig.privacyPolicy,
                    config.urlConfig.privacyPolicyDigitalMedia,
                    config.urlConfig.termsAndConditionsDigitalMedia,
                )
            passCatchment = config.loyaltyAcquisitionConfig.url
            catchmentPassDataUrl = config.loyaltyAcquisitionConfig.dataUrl
            // Delivery and drive entries are copied in order into InfoPrice text and price pairs;
            // an empty source list gives an empty list.
            infoPrices =
                InfoPricesResponse(
                    config.deliveryPricesInfo.map { InfoPrice(it.text, it.price) },
                    config.drivePricesInfo.map { InfoPrice(it.text, it.price) },
                )
            subscriptions =
                InitialAppConfig.Subscriptions().apply {
                    urlImageCheckout = config.urlConfig.urlImageCheckout
                    textoTituloCheckout = config.urlConfig.textoTituloCheckout
                    textoPiePaginaCheckout = config.urlConfig.textoPiePaginaCheckout
                    subscriptionInfo =
                        InitialAppConfig.SubscriptionInfo().apply {
                            urlImage = config.urlConfig.subscriptionsImage
                        }
                    buttonText = config.subscriptionsResponse.buttonText
                }
            games =
                InitialAppConfig.Games().apply {
                    gamesActive = config.games.isActive
                    buttonText = config.games.buttonText
                    buttonImage = config.games.buttonImage
                }
            selnora = InitialAppConfig.Selnora().apply { legalText1 = config.selnora.legalText1 }
            communitiesCarrefour =
                InitialAppConfig.CommunitiesCarrefour().apply {
                    title = config.communitiesCarrefour.title
                    description = config.communitiesCarrefour.subtitle
                    // A null community list stays null.
                    // Missing text, image or url fields become empty strings.
                    listCommunities =
                        config.communitiesCarrefour.items?.mapNotNullTo(ArrayList()) { community ->
                            community?.let {
                                // For example, items [null, {name=null, imageUrl="x", url=null}]
                                // gives one entry with text "", image "x" and url ""; mapNotNullTo
                                // drops the null item.
                                ListCommunity().apply {
                                    text = it.name ?: ""
                                    image = it.imageUrl ?: ""
                                    url = it.url ?: ""
                                }
                            }
                        }
                }
            // Unlike the other sections, a missing splash config leaves splashScreenConfig null
            // rather than an empty object.
            splashScreenConfig =
                config.splashScreenConfig?.let { splash ->
                    InitialAppConfig.SplashScreenConfig().apply {
                        backImg = splash.imageUrl
                        spinImg = splash.title
                        userText = splash.subtitle
                        userTextColor = splash.userTextColor
                    }
                }
        }
}
