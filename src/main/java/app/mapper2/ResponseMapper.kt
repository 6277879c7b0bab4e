/*
 * Converts a nullable RemoteConfig into the app's AppConfig. mapResponse is the only public entry
 * point: it builds AppConfig in one constructor call and hands each part of the remote data to a
 * private helper. Each helper reads its input through safe calls and fills in defaults such as
 * empty strings, empty lists, false or 0 where values are missing. The object holds no state, so
 * the helpers can run in any order, and a null or partial response still yields an AppConfig.
 */
package app.mapper2

import app.config.AppConfig
import app.config.AppTexts
import app.config.Banner2
import app.config.ClubIAConfig
import app.config.ClubIALegalOption
import app.config.ClubIAPromo
import app.config.VellaVoBarConfig
import app.config.CommunitiesConfig
import app.config.CommunityItem
import app.config.Coupon2
import app.config.EcommerceConfig
import app.config.GamesConfig
import app.config.LegalConfig
import app.config.LoyaltyAcquisitionConfig
import app.config.OrganizationScreenPolicies
import app.config.PriceInfo2
import app.config.SplashScreenConfig
import app.config.WifiCredentials
import app.remoteconfig.ClubIaConfig
import app.remoteconfig.CreLabGamesConfig
import app.remoteconfig.LegalText
import app.remoteconfig.RemoteConfig
import app.remoteconfig.SubscriptionsConfig
import app.remoteconfig.WelcomeScreenConfig

object ResponseMapper {

    /**
     * Passing null is allowed: every field then takes its fallback, such as appVersion 0, empty
     * lists and empty strings. The exception is splashScreenConfig, which becomes null because
     * mapRange returns null. subscriptionsResponse is not mapped; it passes through as the remote
     * object, or a fresh SubscriptionsConfig() when absent.
     */
    fun mapResponse(response: RemoteConfig?): AppConfig {
        val result = AppConfig(

            appVersion = response?.androidVersion ?: 0,
            showWarnings = response?.androidWarningFlag ?: false,
            searchBlackListContains = response?.blacklistSearch?.contains ?: emptyList(),
            ecommerceConfig = mapCollections(response),
            organizationScreenPolicies = mapLimits(response?.organizationScreenPolicies),
            showPaymentCards = response?.showPaymentCards ?: false,
            refundEnable = response?.activateDevolution ?: false,
            loyaltyAcquisitionConfig = mapStatus(response),
            wifiInfo = mapMeta(response?.wifi),
            deliveryPricesInfo = (response?.pricesRanges?.delivery ?: emptyList()).map { item ->
                mapPair(item)
            },
            drivePricesInfo = (response?.pricesRanges?.drive ?: emptyList()).map { item ->
                mapPair(item)
            },
            games = mapFlags(response?.creLabGamesInfo),
            selnora = mapText(response?.selnora),
            urlConfig = mapProfile(response),
            subscriptionsResponse = response?.subscriptions ?: SubscriptionsConfig(),
            communitiesCarrefour = mapItems(response?.communities),
            splashScreenConfig = mapRange(response?.splashScreen),
            clubIAConfig = mapSettings(response?.clubIaParams),
            welcomeConfig = mapAccount(response?.welcomeScreen),
            vellaVoBarConfig = mapInfo(response)
        )

        return result
    }

    /**
     * A missing LegalText, or a missing legalText1, both give an empty legalText1.
     */
    private fun mapText(response: LegalText?): LegalConfig {
        return LegalConfig(
            legalText1 = response?.legalText1 ?: ""
        )
    }

    /**
     * Builds ClubIAConfig by mutating a default instance. When clubIaImages is null, info is left
     * null instead of holding an empty promo.
     */
    private fun mapSettings(response: ClubIaConfig?): ClubIAConfig {
        val result = ClubIAConfig().apply {
            info = response?.clubIaImages?.let {
                ClubIAPromo().apply {
                    title = it.error
                    description = it.emptyChat
                    imageUrl = it.avatarChat
                    buttonText = it.avatarAccess
                }
            }
            // These three can stay null, since no fallback is given for clubIaTerms fields.
            title = response?.clubIaTerms?.legalTitle
            subtitle = response?.clubIaTerms?.legalDescription
            footer = response?.clubIaTerms?.legalWarningChat
            // Each remote option becomes a ClubIALegalOption, with every missing field set to "".
            // A missing options list gives an empty list, not null.
            legalOptions =
                response?.clubIaTerms?.legalOptions?.map { option ->
                    ClubIALegalOption(
                        legalImage = option.legalImage ?: "",
                        legalLink = option.legalLink ?: "",
                        legalName = option.legalName ?: ""
                    )
                } ?: emptyList()
            shortcuts = response?.clubIaQuickActions?.quickActions ?: emptyList()
            categories = response?.clubIaSuggestions?.suggestions ?: emptyList()
        }

        return result
    }

    /**
     * The arguments are positional, so their order must match the VellaVoBarConfig constructor:
     * image, then title, then destination URL.
     */
    private fun mapInfo(response: RemoteConfig?): VellaVoBarConfig {
        return VellaVoBarConfig(
            response?.imageProgressBar ?: "",
            response?.progressBarTitle ?: "",
            response?.destinationUrl ?: ""
        )
    }

    /**
     * Unlike most helpers here, title, subtitle and items can all stay null. For example, a null
     * listCommunities leaves items null instead of an empty list.
     */
    private fun mapItems(response: app.remoteconfig.CommunitiesConfig?): CommunitiesConfig {
        val result = CommunitiesConfig()
        result.title = response?.title
        result.subtitle = response?.description
        // Each item's text goes to name, image to imageUrl and url to url. A null item, or
        // a null field, keeps the CommunityItem's own default.
        result.items = response?.listCommunities?.mapTo(ArrayList()) { it ->
            CommunityItem().apply {
                name = it?.text ?: name
                imageUrl = it?.image ?: imageUrl
                url = it?.url ?: url
            }
        }
        return result
    }

    /**
     * Both blacklist fields come from the same blacklistUrlsEcommerce object. If that object is
     * missing, both lists are empty.
     */
    private fun mapCollections(response: RemoteConfig?): EcommerceConfig {
        return EcommerceConfig(
            whiteList = response?.whiteUrlsEcommerce ?: emptyList(),
            blackListContains = response?.blacklistUrlsEcommerce?.contains ?: emptyList(),
            blackListStartWith = response?.blacklistUrlsEcommerce?.startsWith ?: emptyList(),
            categoriesToHide = response?.hideEcommerceCategories?.keys?.toList() ?: emptyList()
        )
    }

    private fun mapFlags(response: CreLabGamesConfig?): GamesConfig {
        return GamesConfig(
            isActive = response?.creLabGamesActive ?: false,
            buttonText = response?.buttonText ?: "",
            buttonImage = response?.buttonImage ?: ""
        )
    }

    /**
     * Used for both delivery and drive price ranges. A missing text or price becomes "".
     */
    private fun mapPair(response: app.remoteconfig.PriceItem?): PriceInfo2 {
        return PriceInfo2(
            text = response?.text ?: "",
            price = response?.price ?: ""
        )
    }

    /**
     * When the remote policy or its hours limit is absent, the cache time is 0 and the policy flag
     * is false.
     */
    private fun mapLimits(response: app.remoteconfig.OrganizationScreenPolicies?): OrganizationScreenPolicies {
        return OrganizationScreenPolicies(
            showScreenPoliciesActive = response?.showScreenPoliciesActive ?: false,
            screenPoliticsCacheTime = response?.screenPolitics?.showScreenPoliticsHoursLimit ?: 0
        )
    }

    /**
     * showMessage and coupon both read catchmentCouponMessage. If it is missing, the flag is false
     * and mapDetails still returns a Coupon2 with empty message and amount.
     */
    private fun mapStatus(response: RemoteConfig?): LoyaltyAcquisitionConfig {
        return LoyaltyAcquisitionConfig(
            showMessage = response?.catchmentCouponMessage?.showMessage ?: false,
            dataUrl = response?.catchmentPassDataUrl ?: "",
            url = response?.catchmentPassUrl ?: "",
            coupon = mapDetails(response?.catchmentCouponMessage)
        )
    }

    /**
     * amount is treated as a string; a missing value becomes "", not zero.
     */
    private fun mapDetails(response: app.remoteconfig.CouponMessage?): Coupon2 {
        return Coupon2(
            message = response?.textMessage ?: "",
            amount = response?.amount ?: ""
        )
    }


    /**
     * This is the only helper that returns null, and it does so when the remote splash config is
     * absent. Otherwise its fields are copied without fallbacks, so each may be null.
     */
    private fun mapRange(response: app.remoteconfig.SplashScreenConfig?): SplashScreenConfig? {
        return response?.let {
            SplashScreenConfig().apply {
                imageUrl = it.backImg
                title = it.spinImg
                subtitle = it.userText
                buttonText = it.userTextColor
            }
        }
    }

    /**
     * Always returns a Banner2 whose campaign and image objects are both present, even for a null
     * response. In that case every field inside them is null.
     */
    private fun mapAccount(response: WelcomeScreenConfig?): Banner2 {
        return Banner2().apply {
            containerColor = response?.backgroundColor
            campaign = Banner2.Campaign(
                image = response?.campaign?.image,
                text = response?.campaign?.text,
                contentColor = response?.campaign?.textColor
            )
            image = Banner2.BannerImage(
                image = response?.backgroundImage,
                position = response?.backgroundImagePosition
            )
        }
    }

    private fun mapMeta(response: app.remoteconfig.WifiConfig?): WifiCredentials {
        return WifiCredentials(
            pass = response?.pass ?: "",
            security = response?.security ?: "",
            ssid = response?.ssid ?: ""
        )
    }

    /**
     * Gathers URLs and texts from several remote sections into one AppTexts, with "" for any
     * missing value.
     */
    private fun mapProfile(response: RemoteConfig?): AppTexts {

        return AppTexts(
            termsAndConditions = response?.privacyPoliciesUrls?.termsAndConditionsUrl ?: "",
            carrefourWhatsApp = response?.whatsAppSupport ?: "",
            accountPrivacyPolicy = response?.privacyPolicy ?: "",
            payment = response?.rootUrlOgone?.firstOrNull() ?: "",
            privacyPolicy = response?.privacyPoliciesUrls?.privacyPolicyUrl ?: "",
            privacyPolicyDigitalMedia = response?.privacyPoliciesUrls?.privacyPolicyDigitalMediaUrl ?: "",
            subscriptionsImage = response?.subscriptions?.subscriptionInfo?.urlImage ?: "",
            termsAndConditionsDigitalMedia = response?.privacyPoliciesUrls?.termsAndConditionsDigitalMediaUrl
                ?: "",
            urlImageCheckout = response?.subscriptions?.urlImageCheckout ?: "",
            textoPiePaginaCheckout = response?.subscriptions?.textoPiePaginaCheckout ?: "",
            textoTituloCheckout = response?.subscriptions?.textoTituloCheckout ?: ""
        )
    }
}
