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
        MarketingCloudManager().startService()
    }

    fun saveAppConfig(config: AppConfig) {
        // Replaces the whole session config, so fields missing from the new AppConfig do not
        // survive from the previous one.
        AppSession.instance.config = buildAppConfig(config)
    }

    fun clearAccount() {
        accountManager.reset()
    }

    fun enableSessionFlag() {
        AppSession.instance.isOnboardingShown = true
    }

    /**
     * Only has an effect when the context is MainApplication. Any other context is ignored
     * silently.
     */
    fun enableAppFlag() {
        (context as? MainApplication)?.errorShown = true
    }

    fun enableFeatureFlag() {
        val prefs = PreferenceStore
        // initApp is set only when the user has not logged out. Otherwise it keeps its stored
        // value.
        if (!prefs.isUserLogout) {
            prefs.initApp = true
        }
    }

    fun saveClientSession() {
        // With no stored client, nothing is written to the repository or the account manager.
        val client = PreferenceStore.client ?: return
        // The customer goes to the repository before the account manager caches the client and
        // derives its type from it.
        customerRepository.customer = client.customer
        accountManager.cacheClient(client)
        accountManager.updateClientType(client)
    }

    fun saveUserId(userId: String?) {
        // A null id leaves the current session token unchanged.
        if (userId == null) return
        accountManager.setSessionToken(userId)
    }

    fun openStartScreen() {
        AnalyticsTracker.openScreen(context)
    }

    fun restartApplication() {
        (context as? MainApplication)?.registerConnectivityReceiver()
    }

    fun startPrivacySdk() {
        // Starts the privacy SDK for the "es" language with no extra parameters. Success and
        // failure are both ignored here.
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
     * Maps the remote AppConfig field by field onto InitialAppConfig. Nested sections are built
     * fresh on every call.
     */
    private fun buildAppConfig(config: AppConfig): InitialAppConfig =
        InitialAppConfig().apply {
            setAndroidVersion(config.appVersion)
            setShowWarnings(config.showWarnings)
            setBlacklistSearch(BlackSearchList().apply { setContains(config.searchBlackListContains) })
            setOrganizationScreenPolicies(
                InitialAppConfig.OrganizationScreenPolicies().apply {
                    setShowScreenPoliciesActive(config.organizationScreenPolicies.showScreenPoliciesActive)
                    setScreenPolitics(
                        InitialAppConfig.ScreePolitics().apply {
                            setPreferencesCacheTime(config.organizationScreenPolicies.preferencesCacheTime)
                        },
                    )
                },
            )
            setBlackListECommerce(
                BlackListEcommerce().apply {
                    setStartWith(config.ecommerceConfig.startWith)
                    setContains(config.ecommerceConfig.contains)
                },
            )
            setUrlWhiteList(config.ecommerceConfig.urlWhiteList)
            // Hidden categories are stored as map keys with empty values
            setHideEcommerceCategories(config.ecommerceConfig.hiddenCategories.associateWith { "" })
            setCarrefourWifi(
                CarrefourWifi().apply {
                    setPass(config.wifiInfo.pass)
                    setSecurity(config.wifiInfo.security)
                    setSsid(config.wifiInfo.ssid)
                },
            )
            setShowPaymentCards(config.showPaymentCards)
            setActivateDevolution(config.refundEnable)
            setPrivacyPolicy(config.urlConfig.privacyPolicy)
            // The single root URL is wrapped in a one-element list, e.g. "x" becomes ["x"].
            setRootUrlOgone(listOf(config.urlConfig.rootUrlOgone))
            setCatchmentCouponMessage(
                CatchmentCouponMessage().apply {
                    setShowMessage(config.loyaltyAcquisitionConfig.showMessage)
                    setTextMessage(config.loyaltyAcquisitionConfig.couponMessage.textMessage)
                    setAmount(config.loyaltyAcquisitionConfig.couponMessage.amount)
                },
            )
            setWhastAppCarrefourSupport(config.urlConfig.whatsAppCarrefourSupport)
            // The four privacy URLs are passed in order from first to fourth.
            setPrivacyPoliciesUrls(
                InitialAppConfig.PrivacyUrls(
                    config.urlConfig.firstPrivacyUrl,
                    config.urlConfig.secondPrivacyUrl,
                    config.urlConfig.thirdPrivacyUrl,
                    config.urlConfig.fourthPrivacyUrl,
                ),
            )
            setPassCatchment(config.loyaltyAcquisitionConfig.passCatchment)
            setCatchmentPassDataUrl(config.loyaltyAcquisitionConfig.catchmentPassDataUrl)
            // Delivery and drive price lists map one to one, keeping order and length.
            setInfoPrices(
                InfoPricesResponse(
                    config.deliveryPricesInfo.map { InfoPrice(it.text, it.price) },
                    config.drivePricesInfo.map { InfoPrice(it.text, it.price) },
                ),
            )
            setSubscriptions(
                InitialAppConfig.Subscriptions().apply {
                    setUrlImageCheckout(config.urlConfig.urlImageCheckout)
                    setTextoTituloCheckout(config.urlConfig.textoTituloCheckout)
                    setTextoPiePaginaCheckout(config.urlConfig.textoPiePaginaCheckout)
                    setSubscriptionInfo(
                        InitialAppConfig.SubscriptionInfo().apply {
                            setUrlImage(config.urlConfig.urlImage)
                        },
                    )
                    setButtonText(config.subscriptionsResponse.buttonText)
                },
            )
            setGames(
                InitialAppConfig.Games().apply {
                    setGamesActive(config.games.gamesActive)
                    setButtonText(config.games.buttonText)
                    setButtonImage(config.games.buttonImage)
                },
            )
            setSelnora(InitialAppConfig.Selnora().apply { setLegalText1(config.selnora.legalText1) })
            setCommunitiesCarrefour(
                InitialAppConfig.CommunitiesCarrefour().apply {
                    setTitle(config.communitiesCarrefour.title)
                    setDescription(config.communitiesCarrefour.description)
                    // A null community list stays null, and a null entry stays a null element.
                    // Missing text, image or url fields become empty strings.
                    setListCommunities(
                        config.communitiesCarrefour.communities?.map { community ->
                            community?.let {
                                ListCommunity().apply {
                                    setText(it.text ?: "")
                                    setImage(it.image ?: "")
                                    setUrl(it.url ?: "")
                                }
                            }
                        },
                    )
                },
            )
            // With no splash config, null is passed, so any previously stored splash settings are
            // not carried over.
            setSplashScreenConfig(
                config.splashScreenConfig?.let { splash ->
                    InitialAppConfig.SplashScreenConfig().apply {
                        setBackImg(splash.backImg)
                        setSpinImg(splash.spinImg)
                        setUserText(splash.userText)
                        setUserTextColor(splash.userTextColor)
                    }
                },
            )
        }
}
