/*
 * Turns calls named after analytics events into Firebase Analytics events, all through one static
 * companion that Java reaches as instance or getInstance(). Most vararg calls hand their name and
 * arguments to send, which numbers the non-Context arguments as param_1, param_2 and so on. The
 * overloads with named parameters go through sendNamed, which uses those names as keys. Both paths
 * derive the event name with eventName, create the Firebase client from the first Context they see
 * if none exists yet, and add the stored user id, campaign source and campaign medium to every
 * event. Until a client exists, events are dropped.
 */
package analytics2

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.Normalizer
import java.util.Locale
import org.json.JSONObject

/**
 * Sends the app's analytics events and user properties through Firebase Analytics. Each sendX/trackX
 * call becomes one event named after the call (sendPrivateAreaEvent -> private_area); its arguments
 * (screens, tags, values) become the event's parameters. The campaign/user fields are the state that
 * later events and campaign urls read.
 */
open class AnalyticsTracker {

    /**
     * All state lives here rather than on instances, so every caller shares the same Firebase
     * client and the same user and campaign fields.
     */
    companion object {
        /**
         * Stays null until initialize runs, either called directly or from the first send or
         * sendNamed call that carries a Context. While it is null, events are discarded and
         * setUserId only stores the id locally.
         */
        var firebaseAnalytics: FirebaseAnalytics? = null

        /**
         * Never null: an unset userId reads as an empty string.
         */
        val storedUserId: String
            get() = userId.orEmpty()

        /**
         * instance and getInstance both return the companion itself, giving Java callers an object
         * on which to call these members.
         */
        @JvmField
        val instance: Companion = this

        @JvmStatic
        fun getInstance(): Companion = this

        /**
         * The JVM names keep the property accessors from clashing with the explicit getUserId and
         * setUserId below. Assigning userId directly skips the Firebase call that setUserId makes.
         */
        var userId: String? = null
            @JvmName("userIdValue") get
            @JvmName("userIdAssign") set
        /**
         * Renamed for the same reason as userId. When set, it is added to every event as
         * Firebase's source parameter.
         */
        var campaignSource: String? = null
            @JvmName("campaignSourceValue") get
            @JvmName("campaignSourceAssign") set
        /**
         * When set, it is added to every event as Firebase's medium parameter.
         */
        var campaignMedium: String? = null
        var couponCode: String? = null
        /**
         * clearSection clears this field together with screenSection.
         */
        var screenOrigin: String? = null
        var screenSection: String? = null

        @JvmStatic fun getUserId(): String? = userId
        /**
         * Stores the id, which later events carry as their user_id parameter. It also passes the
         * id to Firebase's own user id, but only when the client already exists.
         */
        @JvmStatic fun setUserId(value: String?) {
            userId = value
            firebaseAnalytics?.setUserId(value)
        }
        @JvmStatic fun getCampaignSource(): String? = campaignSource
        /**
         * Only stores the value; it reaches Firebase as the source parameter of the events sent
         * afterwards.
         */
        @JvmStatic fun setCampaignSource(value: String?) { campaignSource = value }

        /**
         * Always takes the application context, whichever Context is passed in.
         */
        @JvmStatic
        fun initialize(context: Context) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)
        }

        /**
         * The name goes through eventName, so camelCase becomes snake case: "preferredStore"
         * becomes "preferred_store". A leading "send" or "track", or a trailing "Event", is
         * stripped as well. Nothing is sent while the client is null.
         */
        @JvmStatic
        fun setUserProperty(name: String, value: String?) {
            firebaseAnalytics?.setUserProperty(eventName(name), value)
        }

        /**
         * The first argument that is not a Context names the event. If it is a String, every
         * argument identical to it is removed and the rest go to send, so logEvent(ctx,
         * "cartOpened", 3) sends "cart_opened" with param_1 = 3.0. If that argument is not a
         * String, all arguments go out under the event "log_event".
         */
        @JvmStatic
        fun logEvent(vararg args: Any?) {
            val name = args.firstOrNull { it !is Context }
            if (name is String) send(name, args.filter { it !== name }.toTypedArray()) else send("logEvent", args)
        }

        /**
         * Only clears the stored fields; no event is sent.
         */
        @JvmStatic fun clearSection() { screenSection = null; screenOrigin = null }
        /**
         * Unlike clearSection, this sends an event ("clear_refinements") and leaves the stored
         * fields alone.
         */
        @JvmStatic fun clearRefinements(vararg args: Any?) = send("clearRefinements", args)

        /**
         * A null name gives an empty string.
         */
        @JvmStatic
        fun sanitizeScreenName(name: String?): String {
            if (name == null) return ""
            // Decomposing with NFD splits accented letters into a base letter plus combining
            // marks, and those marks are then deleted.
            val plain = Normalizer.normalize(name, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "")
            // After trimming and lowercasing, each run of characters outside a-z, 0-9, '/', '_'
            // and '-' becomes one '_'. For example "  Café Bar " becomes "cafe bar" and then
            // "cafe_bar".
            return plain.trim().lowercase(Locale.ROOT).replace(Regex("[^a-z0-9/_-]+"), "_")
        }

        /**
         * Nulls are dropped and every other part is turned into text and sanitized. Parts that
         * come out empty are dropped, and the rest are joined with '/'. For example ("Home", null,
         * " ", "Café") gives "home/cafe".
         */
        @JvmStatic
        fun buildCampaignUrl(vararg parts: Any?): String =
            parts.filterNotNull().map { sanitizeScreenName(it.toString()) }.filter { it.isNotEmpty() }.joinToString("/")

        /**
         * Each one-line call from here on forwards its arguments unchanged to send, under its own
         * method name, which eventName turns into the event name: openScreen becomes
         * "open_screen", trackScreenView becomes "screen_view" and sendBannerImageEvent becomes
         * "banner_image".
         */
        @JvmStatic fun openScreen(vararg args: Any?) = send("openScreen", args)
        @JvmStatic fun sendAddPaymentInfoEvent(vararg args: Any?) = send("sendAddPaymentInfoEvent", args)
        @JvmStatic fun sendAddShippingInfoEvent(vararg args: Any?) = send("sendAddShippingInfoEvent", args)
        @JvmStatic fun sendAlgorithmChatEvent(vararg args: Any?) = send("sendAlgorithmChatEvent", args)
        @JvmStatic fun sendBannerEvent(vararg args: Any?) = send("sendBannerEvent", args)
        @JvmStatic fun sendBannerImageEvent(vararg args: Any?) = send("sendBannerImageEvent", args)
        @JvmStatic fun sendBeginCheckoutEvent(vararg args: Any?) = send("sendBeginCheckoutEvent", args)
        @JvmStatic fun sendBrochureEvent(vararg args: Any?) = send("sendBrochureEvent", args)
        @JvmStatic fun sendBusinessUnitEvent(vararg args: Any?) = send("sendBusinessUnitEvent", args)
        @JvmStatic fun sendButtonClickEvent(vararg args: Any?) = send("sendButtonClickEvent", args)
        /**
         * With exactly two String arguments, both Kotlin and Java pick this overload over the
         * vararg one. It produces the same event, with param_1 as the screen name and param_2 as
         * the button name.
         */
        @JvmStatic fun sendButtonClickEvent(screenName: String, buttonName: String) = send("sendButtonClickEvent", arrayOf(screenName, buttonName))
        @JvmStatic fun sendCampaignDetailsEvent(vararg args: Any?) = send("sendCampaignDetailsEvent", args)
        @JvmStatic fun sendCancelRestartChatEvent(vararg args: Any?) = send("sendCancelRestartChatEvent", args)
        @JvmStatic fun sendCartChangeEvent(vararg args: Any?) = send("sendCartChangeEvent", args)
        @JvmStatic fun sendCartEvent(vararg args: Any?) = send("sendCartEvent", args)
        @JvmStatic fun sendCartUpdateEvent(vararg args: Any?) = send("sendCartUpdateEvent", args)
        @JvmStatic fun sendCategoryDepthEvent(vararg args: Any?) = send("sendCategoryDepthEvent", args)
        @JvmStatic fun sendCategoryLevelsEvent(vararg args: Any?) = send("sendCategoryLevelsEvent", args)
        @JvmStatic fun sendChannelEvent(vararg args: Any?) = send("sendChannelEvent", args)
        @JvmStatic fun sendChatCloseEvent(vararg args: Any?) = send("sendChatCloseEvent", args)
        @JvmStatic fun sendChatCouponsListEvent(vararg args: Any?) = send("sendChatCouponsListEvent", args)
        @JvmStatic fun sendChatErrorEvent(vararg args: Any?) = send("sendChatErrorEvent", args)
        @JvmStatic fun sendChatFirstInteractionEvent(vararg args: Any?) = send("sendChatFirstInteractionEvent", args)
        @JvmStatic fun sendChatInteractionEvent(vararg args: Any?) = send("sendChatInteractionEvent", args)
        @JvmStatic fun sendChatMessageEvent(vararg args: Any?) = send("sendChatMessageEvent", args)
        @JvmStatic fun sendChatOpenEvent(vararg args: Any?) = send("sendChatOpenEvent", args)
        @JvmStatic fun sendChatSurveyCloseEvent(vararg args: Any?) = send("sendChatSurveyCloseEvent", args)
        @JvmStatic fun sendChatSurveySendEvent(vararg args: Any?) = send("sendChatSurveySendEvent", args)
        @JvmStatic fun sendChatSurveyViewEvent(vararg args: Any?) = send("sendChatSurveyViewEvent", args)
        @JvmStatic fun sendClearFacetEvent(vararg args: Any?) = send("sendClearFacetEvent", args)
        @JvmStatic fun sendClearRefinementsEvent(vararg args: Any?) = send("sendClearRefinementsEvent", args)
        @JvmStatic fun sendClubEvent(vararg args: Any?) = send("sendClubEvent", args)
        /**
         * This call and the next one both become the event "club_ia", because eventName inserts
         * '_' only where a lowercase letter or digit meets a capital.
         */
        @JvmStatic fun sendClubIAEvent(vararg args: Any?) = send("sendClubIAEvent", args)
        @JvmStatic fun sendClubIaEvent(vararg args: Any?) = send("sendClubIaEvent", args)
        @JvmStatic fun sendClubScreenEvent(vararg args: Any?) = send("sendClubScreenEvent", args)
        @JvmStatic fun sendContentGroupEvent(vararg args: Any?) = send("sendContentGroupEvent", args)
        @JvmStatic fun sendCouponEvent(vararg args: Any?) = send("sendCouponEvent", args)
        @JvmStatic fun sendEcommerceEvent(vararg args: Any?) = send("sendEcommerceEvent", args)
        @JvmStatic fun sendEcommerceListEvent(vararg args: Any?) = send("sendEcommerceListEvent", args)
        /**
         * Stripping "send" and "Event" leaves nothing, so eventName falls back to the whole call
         * name and the event is "send_event".
         */
        @JvmStatic fun sendEvent(vararg args: Any?) = send("sendEvent", args)
        @JvmStatic fun sendFinderEvent(vararg args: Any?) = send("sendFinderEvent", args)
        @JvmStatic fun sendFuelDetailEvent(vararg args: Any?) = send("sendFuelDetailEvent", args)
        @JvmStatic fun sendFuelStationDetailEvent(vararg args: Any?) = send("sendFuelStationDetailEvent", args)
        @JvmStatic fun sendFuelStationEvent(vararg args: Any?) = send("sendFuelStationEvent", args)
        @JvmStatic fun sendFunnelErrorEvent(vararg args: Any?) = send("sendFunnelErrorEvent", args)
        @JvmStatic fun sendFunnelEvent(vararg args: Any?) = send("sendFunnelEvent", args)
        /**
         * This call and sendFunnelProgressEvent both produce the event "funnel_progress".
         */
        @JvmStatic fun sendFunnelProgress(vararg args: Any?) = send("sendFunnelProgress", args)
        @JvmStatic fun sendFunnelProgressEvent(vararg args: Any?) = send("sendFunnelProgressEvent", args)
        @JvmStatic fun sendLegalModalEvent(vararg args: Any?) = send("sendLegalModalEvent", args)
        @JvmStatic fun sendListActionEvent(vararg args: Any?) = send("sendListActionEvent", args)
        @JvmStatic fun sendLoginEvent(vararg args: Any?) = send("sendLoginEvent", args)
        @JvmStatic fun sendLoginMethodEvent(vararg args: Any?) = send("sendLoginMethodEvent", args)
        @JvmStatic fun sendLoyaltyFavoriteEvent(vararg args: Any?) = send("sendLoyaltyFavoriteEvent", args)
        @JvmStatic fun sendMallLocationEvent(vararg args: Any?) = send("sendMallLocationEvent", args)
        @JvmStatic fun sendMenuModalViewEvent(vararg args: Any?) = send("sendMenuModalViewEvent", args)
        @JvmStatic fun sendMyaFunnelEvent(vararg args: Any?) = send("sendMyaFunnelEvent", args)
        @JvmStatic fun sendNavigationEvent(vararg args: Any?) = send("sendNavigationEvent", args)
        @JvmStatic fun sendPassCardFunnelEvent(vararg args: Any?) = send("sendPassCardFunnelEvent", args)
        @JvmStatic fun sendFinancialServicesEvent(vararg args: Any?) = send("sendFinancialServicesEvent", args)
        @JvmStatic fun sendPetScreenEvent(vararg args: Any?) = send("sendPetScreenEvent", args)
        @JvmStatic fun sendPlpEcommerceEvent(vararg args: Any?) = send("sendPlpEcommerceEvent", args)
        @JvmStatic fun sendPlpListAnalytics(vararg args: Any?) = send("sendPlpListAnalytics", args)
        @JvmStatic fun sendPrivateAreaEvent(vararg args: Any?) = send("sendPrivateAreaEvent", args)
        @JvmStatic fun sendPrivateAreaTransactionEvent(vararg args: Any?) = send("sendPrivateAreaTransactionEvent", args)
        @JvmStatic fun sendProductEvent(vararg args: Any?) = send("sendProductEvent", args)
        @JvmStatic fun sendProductListEvent(vararg args: Any?) = send("sendProductListEvent", args)
        @JvmStatic fun sendProgressEvent(vararg args: Any?) = send("sendProgressEvent", args)
        @JvmStatic fun sendPurchaseEvent(vararg args: Any?) = send("sendPurchaseEvent", args)
        @JvmStatic fun sendRefinementFacetEvent(vararg args: Any?) = send("sendRefinementFacetEvent", args)
        @JvmStatic fun sendRefinementSortEvent(vararg args: Any?) = send("sendRefinementSortEvent", args)
        @JvmStatic fun sendRefinementTypeEvent(vararg args: Any?) = send("sendRefinementTypeEvent", args)
        @JvmStatic fun sendRequestRestartChatEvent(vararg args: Any?) = send("sendRequestRestartChatEvent", args)
        @JvmStatic fun sendRestartChatEvent(vararg args: Any?) = send("sendRestartChatEvent", args)
        @JvmStatic fun sendScreenEvent(vararg args: Any?) = send("sendScreenEvent", args)
        @JvmStatic fun sendScreenNameEvent(vararg args: Any?) = send("sendScreenNameEvent", args)
        @JvmStatic fun sendScreenTypeEvent(vararg args: Any?) = send("sendScreenTypeEvent", args)
        @JvmStatic fun sendScreenView(vararg args: Any?) = send("sendScreenView", args)
        @JvmStatic fun sendSearchScanEvent(vararg args: Any?) = send("sendSearchScanEvent", args)
        @JvmStatic fun sendSelectContentEvent(vararg args: Any?) = send("sendSelectContentEvent", args)
        @JvmStatic fun sendSelectServiceEvent(vararg args: Any?) = send("sendSelectServiceEvent", args)
        @JvmStatic fun sendServiceTypeEvent(vararg args: Any?) = send("sendServiceTypeEvent", args)
        @JvmStatic fun sendShopScreenEvent(vararg args: Any?) = send("sendShopScreenEvent", args)
        @JvmStatic fun sendShortcutEvent(vararg args: Any?) = send("sendShortcutEvent", args)
        @JvmStatic fun sendSignUpEvent(vararg args: Any?) = send("sendSignUpEvent", args)
        @JvmStatic fun sendSiteBusinessUnitEvent(vararg args: Any?) = send("sendSiteBusinessUnitEvent", args)
        @JvmStatic fun sendSiteEvent(vararg args: Any?) = send("sendSiteEvent", args)
        @JvmStatic fun sendSpecialCampaignEvent(vararg args: Any?) = send("sendSpecialCampaignEvent", args)
        @JvmStatic fun sendStoreEvent(vararg args: Any?) = send("sendStoreEvent", args)
        @JvmStatic fun sendStoreScanEvent(vararg args: Any?) = send("sendStoreScanEvent", args)
        @JvmStatic fun sendSubscriptionEvent(vararg args: Any?) = send("sendSubscriptionEvent", args)
        @JvmStatic fun sendTemplateEvent(vararg args: Any?) = send("sendTemplateEvent", args)
        @JvmStatic fun sendTurnomaticScreenEvent(vararg args: Any?) = send("sendTurnomaticScreenEvent", args)
        @JvmStatic fun sendUpdateCartEvent(vararg args: Any?) = send("sendUpdateCartEvent", args)
        @JvmStatic fun sendUserAreaEvent(vararg args: Any?) = send("sendUserAreaEvent", args)
        @JvmStatic fun sendUserAreaStepEvent(vararg args: Any?) = send("sendUserAreaStepEvent", args)
        @JvmStatic fun sendUserDeletedEvent(vararg args: Any?) = send("sendUserDeletedEvent", args)
        @JvmStatic fun sendUserListEvent(vararg args: Any?) = send("sendUserListEvent", args)
        @JvmStatic fun sendUserListsEvent(vararg args: Any?) = send("sendUserListsEvent", args)
        @JvmStatic fun sendUserPurchaseEvent(vararg args: Any?) = send("sendUserPurchaseEvent", args)
        @JvmStatic fun sendViewCartEvent(vararg args: Any?) = send("sendViewCartEvent", args)
        @JvmStatic fun updateCartItems(vararg args: Any?) = send("updateCartItems", args)
        /**
         * The first argument that is neither null nor a Context, turned to text, becomes the user
         * id, or null if there is no such argument. This happens before the event is sent, so the
         * event's user_id already carries it. For example setAnalyticsUserId(ctx, 42) stores "42"
         * and also sends param_1 = 42.0.
         */
        @JvmStatic fun setAnalyticsUserId(vararg args: Any?) { setUserId(args.firstOrNull { it != null && it !is Context }?.toString()); send("setAnalyticsUserId", args) }
        @JvmStatic fun setCategoryDepth(vararg args: Any?) = send("setCategoryDepth", args)
        @JvmStatic fun setContentGroup(vararg args: Any?) = send("setContentGroup", args)
        @JvmStatic fun setCurrentSection(vararg args: Any?) = send("setCurrentSection", args)
        @JvmStatic fun setListName(vararg args: Any?) = send("setListName", args)
        @JvmStatic fun setMallId(vararg args: Any?) = send("setMallId", args)
        @JvmStatic fun setMallName(vararg args: Any?) = send("setMallName", args)
        @JvmStatic fun setPageSection(vararg args: Any?) = send("setPageSection", args)
        @JvmStatic fun setPageSubsection(vararg args: Any?) = send("setPageSubsection", args)
        @JvmStatic fun setReferrer(vararg args: Any?) = send("setReferrer", args)
        @JvmStatic fun setScreenName(vararg args: Any?) = send("setScreenName", args)
        @JvmStatic fun setScreenTag(vararg args: Any?) = send("setScreenTag", args)
        @JvmStatic fun setSectionName(vararg args: Any?) = send("setSectionName", args)
        @JvmStatic fun show(vararg args: Any?) = send("show", args)
        /**
         * Stripping "track" leaves nothing, so the event is named "track".
         */
        @JvmStatic fun track(vararg args: Any?) = send("track", args)
        @JvmStatic fun trackAddToList(vararg args: Any?) = send("trackAddToList", args)
        @JvmStatic fun trackAppScreen(vararg args: Any?) = send("trackAppScreen", args)
        @JvmStatic fun trackClubIAOpened(vararg args: Any?) = send("trackClubIAOpened", args)
        @JvmStatic fun trackCouponApplied(vararg args: Any?) = send("trackCouponApplied", args)
        @JvmStatic fun trackEcommerceEvent(vararg args: Any?) = send("trackEcommerceEvent", args)
        @JvmStatic fun trackError(vararg args: Any?) = send("trackError", args)
        @JvmStatic fun trackEvent(vararg args: Any?) = send("trackEvent", args)
        @JvmStatic fun trackFuelStationEvent(vararg args: Any?) = send("trackFuelStationEvent", args)
        @JvmStatic fun trackFunnelError(vararg args: Any?) = send("trackFunnelError", args)
        @JvmStatic fun trackFunnelEvent(vararg args: Any?) = send("trackFunnelEvent", args)
        @JvmStatic fun trackLoginMethod(vararg args: Any?) = send("trackLoginMethod", args)
        @JvmStatic fun trackMallInteraction(vararg args: Any?) = send("trackMallInteraction", args)
        @JvmStatic fun trackMindfulnessCompleted(vararg args: Any?) = send("trackMindfulnessCompleted", args)
        @JvmStatic fun trackMyaFunnel(vararg args: Any?) = send("trackMyaFunnel", args)
        @JvmStatic fun trackPage(vararg args: Any?) = send("trackPage", args)
        @JvmStatic fun trackPlpEvent(vararg args: Any?) = send("trackPlpEvent", args)
        @JvmStatic fun trackQuantityChange(vararg args: Any?) = send("trackQuantityChange", args)
        @JvmStatic fun trackRecipeInterest(vararg args: Any?) = send("trackRecipeInterest", args)
        @JvmStatic fun trackRegistrationEvent(vararg args: Any?) = send("trackRegistrationEvent", args)
        @JvmStatic fun trackScanModeScreen(vararg args: Any?) = send("trackScanModeScreen", args)
        @JvmStatic fun trackScreen(vararg args: Any?) = send("trackScreen", args)
        @JvmStatic fun trackScreenNavigation(vararg args: Any?) = send("trackScreenNavigation", args)
        @JvmStatic fun trackScreenView(vararg args: Any?) = send("trackScreenView", args)
        @JvmStatic fun trackStoreSelection(vararg args: Any?) = send("trackStoreSelection", args)
        @JvmStatic fun trackTrainingCompleted(vararg args: Any?) = send("trackTrainingCompleted", args)
        @JvmStatic fun trackUserScreenEvent(vararg args: Any?) = send("trackUserScreenEvent", args)
        @JvmStatic fun trackVideoClick(vararg args: Any?) = send("trackVideoClick", args)
        @JvmStatic fun trackWelcome(vararg args: Any?) = send("trackWelcome", args)
        /**
         * Only logs an "update_user_id" event; the stored userId is left as it is.
         */
        @JvmStatic fun updateUserId(vararg args: Any?) = send("updateUserId", args)
        @JvmStatic fun clearSession(vararg args: Any?) = send("clearSession", args)
        @JvmStatic fun onPaperZeroActivated(vararg args: Any?) = send("onPaperZeroActivated", args)

        // Callers that name their arguments: each name becomes the event parameter's key.
        @JvmStatic fun sendAddPaymentInfoEvent(currency: Any?, totalValue: Any?, coupon: Any?, cartId: Any?, option: Any?, payer: Any?, cartOf: Any?, revenueCupon: Any?, crfStore: Any?, items: Any?) =
            sendNamed("sendAddPaymentInfoEvent", "currency" to currency, "totalValue" to totalValue, "coupon" to coupon, "cartId" to cartId, "option" to option, "payer" to payer, "cartOf" to cartOf, "revenueCupon" to revenueCupon, "crfStore" to crfStore, "items" to items)
        /**
         * Overloads with named parameters are chosen when the arguments match them exactly;
         * otherwise the vararg version, with numbered keys, is used. A Context passed here only
         * serves to create the client when needed and is never sent as a parameter.
         */
        @JvmStatic fun sendClubEvent(context: Context?, screen: Any?, promotionName: Any?, promotionId: Any?) =
            sendNamed("sendClubEvent", "context" to context, "screen" to screen, "promotionName" to promotionName, "promotionId" to promotionId)
        @JvmStatic fun sendFinderEvent(activity: Context?, event: Any?, mode: Any? = null, productCode: Any? = null) =
            sendNamed("sendFinderEvent", "activity" to activity, "event" to event, "mode" to mode, "productCode" to productCode)
        @JvmStatic fun sendFuelStationDetailEvent(context: Context?, eventTypeFuel: Any?, labelStation: Any?, stationId: Any?, transactionId: Any?) =
            sendNamed("sendFuelStationDetailEvent", "context" to context, "eventTypeFuel" to eventTypeFuel, "labelStation" to labelStation, "stationId" to stationId, "transactionId" to transactionId)
        /**
         * Each key takes its first argument and falls back to the alternative one.
         * sendMyaFunnelEvent(actionType = "start", nameFunnel = "signup") sends "mya_funnel" with
         * eventType = "start" and funnelType = "signup". Keys with neither argument set are left
         * out.
         */
        @JvmStatic fun sendMyaFunnelEvent(eventType: String? = null, funnelType: String? = null, currentStep: String? = null, errorCode: String? = null, actionType: String? = null, nameFunnel: String? = null, nameStep: String? = null, stepError: String? = null) =
            sendNamed("sendMyaFunnelEvent", "eventType" to (eventType ?: actionType), "funnelType" to (funnelType ?: nameFunnel), "currentStep" to (currentStep ?: nameStep), "errorCode" to (errorCode ?: stepError))
        @JvmStatic fun sendNavigationEvent(act: Any?, route: Any?, offer: Any?, shelf: Any?) =
            sendNamed("sendNavigationEvent", "act" to act, "route" to route, "offer" to offer, "shelf" to shelf)
        @JvmStatic fun sendPrivateAreaTransactionEvent(context: Context?, userEvent: Any?, transactionId: Any?) =
            sendNamed("sendPrivateAreaTransactionEvent", "context" to context, "userEvent" to userEvent, "transactionId" to transactionId)
        @JvmStatic fun sendProgressEvent(actionType: Any?, nameFunnel: Any?, nameStep: Any?) =
            sendNamed("sendProgressEvent", "actionType" to actionType, "nameFunnel" to nameFunnel, "nameStep" to nameStep)
        /**
         * Numbers such as tax or shipping go in as doubles and text is cut to 100 characters. Any
         * value that is not a number, boolean, enum or text, such as items, is sent only as its
         * class's simple name.
         */
        @JvmStatic fun sendPurchaseEvent(purchaseType: Any?, transactionID: Any?, transactionOriginalID: Any?, isPurchaseFoodCustomer: Any?, isPurchaseFoodEmployee: Any?, metricOriginalRevenueFoodCustomer: Any?, metricOriginalRevenueFoodEmployee: Any?, affiliation: Any?, shipping: Any?, shippingMethod: Any?, coupon: Any?, revenueCupon: Any?, tax: Any?, netValue: Any?, crfStore: Any?, paymentType: Any?, cartID: Any?, userID: Any?, cartOf: Any?, currency: Any?, option: Any?, items: Any?) =
            sendNamed("sendPurchaseEvent", "purchaseType" to purchaseType, "transactionID" to transactionID, "transactionOriginalID" to transactionOriginalID, "isPurchaseFoodCustomer" to isPurchaseFoodCustomer, "isPurchaseFoodEmployee" to isPurchaseFoodEmployee, "metricOriginalRevenueFoodCustomer" to metricOriginalRevenueFoodCustomer, "metricOriginalRevenueFoodEmployee" to metricOriginalRevenueFoodEmployee, "affiliation" to affiliation, "shipping" to shipping, "shippingMethod" to shippingMethod, "coupon" to coupon, "revenueCupon" to revenueCupon, "tax" to tax, "netValue" to netValue, "crfStore" to crfStore, "paymentType" to paymentType, "cartID" to cartID, "userID" to userID, "cartOf" to cartOf, "currency" to currency, "option" to option, "items" to items)
        @JvmStatic fun sendScreenEvent(activity: Context?, screen: Any?, category: Any?, action: Any?) =
            sendNamed("sendScreenEvent", "activity" to activity, "screen" to screen, "category" to category, "action" to action)
        /**
         * The Context comes last here but is still only used to create the client. The event name
         * is "view_cart".
         */
        @JvmStatic fun sendViewCartEvent(value: Any?, coupon: Any?, cCartId: Any?, userStatus: Any?, checkoutBu: Any?, couponRedemption: Any?, products: Any?, option: Any?, activity: Context?) =
            sendNamed("sendViewCartEvent", "value" to value, "coupon" to coupon, "cCartId" to cCartId, "userStatus" to userStatus, "checkoutBu" to checkoutBu, "couponRedemption" to couponRedemption, "products" to products, "option" to option, "activity" to activity)
        @JvmStatic fun trackAddToList(site: Any?, activity: Context?) = sendNamed("trackAddToList", "site" to site, "activity" to activity)
        /**
         * Stripping "track" and then "Event" leaves nothing, so this event is "track_event", with
         * only route as a parameter.
         */
        @JvmStatic fun trackEvent(activity: Context?, route: Any?) = sendNamed("trackEvent", "activity" to activity, "route" to route)
        @JvmStatic fun trackFunnelError(action: Any?, flow: Any?, step: Any?, errorType: Any?) =
            sendNamed("trackFunnelError", "action" to action, "flow" to flow, "step" to step, "errorType" to errorType)
        /**
         * Produces the same event name, "mya_funnel", as sendMyaFunnelEvent, but with different
         * keys.
         */
        @JvmStatic fun trackMyaFunnel(source: Any?, flow: Any?, step: Any?, eventGroup: Any? = null) =
            sendNamed("trackMyaFunnel", "source" to source, "flow" to flow, "step" to step, "eventGroup" to eventGroup)
        @JvmStatic fun trackScreenNavigation(activity: Context?, screen: Any?) = sendNamed("trackScreenNavigation", "activity" to activity, "screen" to screen)
        /**
         * The Boolean goes in as the text "true" or "false" under hasCampaign, in the event
         * "welcome".
         */
        @JvmStatic fun trackWelcome(hasCampaign: Boolean) = sendNamed("trackWelcome", "hasCampaign" to hasCampaign)
        /**
         * Sent as the event "click".
         */
        @JvmStatic fun trackClick(screen: Any?, clickType: Any?, label: Any?) =
            sendNamed("trackClick", "screen" to screen, "clickType" to clickType, "label" to label)

        /**
         * Follows the same path as send, with three differences: keys come from the pair names
         * instead of positions, Booleans go in as text without the 100-character cut, and JSON
         * strings are not expanded.
         */
        private fun sendNamed(call: String, vararg named: Pair<String, Any?>) {
            // The first pair holding a Context only serves to create the Firebase client when none
            // exists yet.
            val context = named.firstOrNull { it.second is Context }?.second as Context?
            if (firebaseAnalytics == null && context != null) initialize(context)
            // Without a client, and without a Context to create one, the event is silently
            // dropped.
            val target = firebaseAnalytics ?: return
            val params = Bundle()
            // Null values and Context values are left out. trackFunnelError("tap", "signup", 2,
            // null) sends "funnel_error" with action="tap", flow="signup" and step=2.0, and no
            // errorType.
            named.filter { it.second != null && it.second !is Context }.forEach { (key, value) ->
                when (value) {
                    is Number -> params.putDouble(key, value.toDouble())
                    is Boolean -> params.putString(key, value.toString())
                    is Enum<*> -> params.putString(key, value.name.lowercase(Locale.ROOT))
                    is CharSequence -> params.putString(key, value.toString().take(100))
                    else -> params.putString(key, value?.javaClass?.simpleName)
                }
            }
            // These are added after the named values, so whenever the stored fields are set they
            // overwrite a pair keyed "user_id", "source" or "medium".
            userId?.let { params.putString("user_id", it) }
            campaignSource?.let { params.putString(FirebaseAnalytics.Param.SOURCE, it) }
            campaignMedium?.let { params.putString(FirebaseAnalytics.Param.MEDIUM, it) }
            target.logEvent(eventName(call), params)
        }

        /** sendPrivateAreaEvent -> private_area; Firebase names hold letters, digits and '_' only. */
        private fun eventName(call: String): String {
            // Removes one leading "send", then one leading "track", then one trailing "Event"; if
            // nothing is left, the full call name is used instead.
            val core = call.removePrefix("send").removePrefix("track").removeSuffix("Event").ifEmpty { call }
            // Puts '_' between a lowercase letter or digit and the capital that follows it, then
            // lowercases, so "FuelStationDetail" becomes "fuel_station_detail". A run of capitals
            // stays together: "ClubIA" becomes "club_ia".
            val snake = core.replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase(Locale.ROOT)
            // Any character still outside a-z, 0-9 and '_' becomes '_', and the result is cut to
            // 40 characters.
            return snake.replace(Regex("[^a-z0-9_]"), "_").take(40)
        }

        /**
         * This is the positional path for the vararg calls: a Context argument only creates the
         * client, and every other non-null argument becomes param_<n>.
         */
        private fun send(call: String, args: Array<out Any?>) {
            // The first Context argument creates the client when none exists yet.
            val context = args.firstOrNull { it is Context } as Context?
            if (firebaseAnalytics == null && context != null) initialize(context)
            val target = firebaseAnalytics ?: return
            val params = Bundle()
            // Contexts are removed before numbering but nulls only after, so a null still takes up
            // its number. For example the arguments (ctx, "a", null, 5) give param_1 = "a" and
            // param_3 = 5.0, with no param_2.
            args.filter { it !is Context }.withIndex().filter { it.value != null }.forEach { (i, value) ->
                val key = "param_${i + 1}"
                // Only a String that starts with '{' and parses as a JSON object counts here; one
                // that fails to parse falls through and is sent as text.
                val json = (value as? String)?.takeIf { it.startsWith("{") }?.let { runCatching { JSONObject(it) }.getOrNull() }
                when {
                    // Each top-level key of that object becomes its own string parameter under the
                    // JSON key, and no param_<n> is added for the argument. Nested values arrive
                    // as their JSON text.
                    json != null -> json.keys().forEach { k -> params.putString(k, json.optString(k)) }
                    value is Number -> params.putDouble(key, value.toDouble())
                    value is Enum<*> -> params.putString(key, value.name.lowercase(Locale.ROOT))
                    // Text and booleans are cut to their first 100 characters.
                    value is CharSequence || value is Boolean -> params.putString(key, value.toString().take(100))
                    // An object (a list's product, whose category holds the product again) is named by its
                    // type: its toString would run round that loop without end.
                    else -> params.putString(key, value?.javaClass?.simpleName)
                }
            }
            // Every event also carries the stored user id, campaign source and campaign medium
            // when they are set, and these overwrite any expanded JSON key of the same name.
            userId?.let { params.putString("user_id", it) }
            campaignSource?.let { params.putString(FirebaseAnalytics.Param.SOURCE, it) }
            campaignMedium?.let { params.putString(FirebaseAnalytics.Param.MEDIUM, it) }
            target.logEvent(eventName(call), params)
        }
    }
}
