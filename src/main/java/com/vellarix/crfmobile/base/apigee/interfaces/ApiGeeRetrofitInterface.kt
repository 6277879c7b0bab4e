/*
 * Declares the Retrofit endpoints the app calls on its backend: client profile and preferences,
 * malls and fuel stations, credit and gift cards, loyalty coupons, refuelling, orders, points and
 * challenges. Retrofit builds each request from the annotations. Nothing is sent until the caller
 * executes or enqueues the returned Call, and a Call runs only once, so a retry needs clone().
 * Most methods hand back the raw body as a String for the caller to parse, while a few return
 * typed objects, a ResponseBody or Void, so the Retrofit instance needs converters for plain
 * strings and for objects. Many paths serve several methods that differ only in verb, query
 * parameters, headers or an anonymous segment, so editing one path can affect its twins.
 */
package com.vellarix.crfmobile.base.apigee.interfaces

import com.vellarix.crfmobile.login.models.LoginDataInput
import com.vellarix.crfmobile.model.CPayTransactionData
import com.vellarix.crfmobile.model.DeviceData
import com.vellarix.crfmobile.model.EditCardNameModel
import com.vellarix.crfmobile.model.MyAccountAddressData
import com.vellarix.crfmobile.model.MyAccountBillingData
import com.vellarix.crfmobile.model.MyAccountEmailData
import com.vellarix.crfmobile.model.MyAccountPersonalData
import com.vellarix.crfmobile.model.MyAccountPolicies
import com.vellarix.crfmobile.model.MyPreferencesUpdateModel
import com.vellarix.crfmobile.model.PollData
import com.vellarix.crfmobile.model.RecycleNowData
import com.vellarix.crfmobile.model.StartRefuelingData
import com.vellarix.crfmobile.model.challenges.JoinChallengeRequest
import com.vellarix.crfmobile.model.config.InitialAppConfig
import com.vellarix.crfmobile.model.consent.PreferencesClient
import com.vellarix.crfmobile.model.enrollment.EnrollmentCreateAliasData
import com.vellarix.crfmobile.model.enrollment.EnrollmentGetUrlOgoneData
import com.vellarix.crfmobile.model.enrollment.EnrollmentValidateCardData
import com.vellarix.crfmobile.model.enrollment.EnrollmentVerificationKeyData
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardRequest
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardUpdateRequest
import com.vellarix.crfmobile.model.points_cards.ExchangeRewardRequest
import customer.response.CustomerListResponse2
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * ignores any path segment the base URL carries.
 */
interface ApiGeeRetrofitInterface {
    /**
     * The client id and secret travel as per-call headers here, unlike most other methods.
     * specialOffer defaults to true, so Kotlin callers that omit it send specialOffer=true. The
     * same loadCategories path also serves getPromotionsCarousel, getFavouritesCategories and
     * setAnniversaryOpeningCoupon.
     */
    @GET("/md-profileClientApp-v1/anonymous/loadHome/loadCategories")
    fun getMenuCategories(
        @Header("x-ibm-client-id") clientID: String,
        @Header("x-ibm-client-secret") clientSecret: String,
        @Query("selectedFoodRalriVio") ralriVio: String,
        @Query("service") service: String,
        @Query("specialOffer") specialOffer: Boolean = true
    ): Call<String>

    /**
     * Has no specialOffer parameter, so that query key is left out of the URL entirely rather than
     * being sent as false.
     */
    @GET("/md-profileClientApp-v1/anonymous/loadHome/loadCategories")
    fun getPromotionsCarousel(
        @Header("x-ibm-client-id") clientID: String,
        @Header("x-ibm-client-secret") clientSecret: String,
        @Query("service") service: String
    ): Call<String>

    /**
     * Same loadCategories path, but it sends no credential headers and passes the client as a
     * clientId query parameter.
     */
    @GET("/md-profileClientApp-v1/anonymous/loadHome/loadCategories")
    fun getFavouritesCategories(
        @Query("service") service: String,
        @Query("clientId") clientId: String,
        @Query("specialOffer") specialOffer: Boolean = true
    ): Call<String>

    //DEVICE
    @POST("/md-profileClientApp-v1/profileClient/device")
    fun setDeviceData(@Body body : DeviceData) : Call<String>

    //APP
    @GET("/md-profileClientApp-v1/anonymous/loadHome")
    fun updateApp() : Call<InitialAppConfig>

    //APPLICATION
    @PUT("/md-profileClientApp-v1/v2/polls/response")
    fun setPoll(@Body body: PollData): Call<Void>

    /**
     * All four values go out as query strings. getImaginery takes the same four inputs but puts
     * screen and view in the path instead.
     */
    @GET("/md-profileClientApp-v1/v2/polls")
    fun getPoll(
        @Query("screen") screen: String,
        @Query("view") view: String,
        @Query("resolution") resolution: String,
        @Query("version") version: String
    ): Call<String>

    //NEWS
    @GET("/md-profileClientApp-v1/profileClient/client/notice")
    fun getUserNews(
        @Query("clientId") id: String,
        @Query("deviceId") deviceId: String,
        @Query("gamification") gamification: Boolean
    ): Call<String>

    /**
     * service is nullable, and Retrofit drops a null query value, so a null service produces a URL
     * with clientId only.
     */
    @GET("/md-agoraQualifio/gamification/gamificationPlay")
    fun getGamificationToken(@Query("clientId")clientId: String, @Query("service") service: String?): Call<String>

    /**
     * Same notice path as getUserNews, with an extra integer layer query. For example, layer 2
     * appends layer=2.
     */
    @GET("/md-profileClientApp-v1/profileClient/client/notice")
    fun getUserNewsClub(
        @Query("clientId") id: String,
        @Query("deviceId") deviceId: String,
        @Query("gamification") gamification: Boolean,
        @Query("layer") layer: Int
    ): Call<String>

    /**
     * Posts to the same notice path the two methods above read with GET. The Any result leaves the
     * body type to whichever converter accepts it.
     */
    @POST("/md-profileClientApp-v1/profileClient/client/notice")
    fun noShowNew(@Body body: HashMap<String, String>): Call<Any>

    //AUTH
    @POST("/md-profileClientApp-v1/profileClient/validatePin")
    fun validatePin(@Body body: HashMap<String, String?>): Call<String>

    //MALLS
    @GET("/md-malls-v1/malls")
    fun getClosestShop(
        @Query("latitude") lat: Double,
        @Query("longitude") lon: Double,
        @Query("numTopNearest") num: Int,
        @Query("mallTypeList") typeList: String,
        @Query("hideClosedMalls") hideClosedMalls : Boolean
    ): Call<String>

    /**
     * Anonymous twin of getClosestShop. It differs only in the /anonymous/ segment, so parameter
     * changes usually need to be made in both.
     */
    @GET("/md-malls-v1/anonymous/malls")
    fun getClosestShopAnonymous(
        @Query("latitude") lat: Double,
        @Query("longitude") lon: Double,
        @Query("numTopNearest") num: Int,
        @Query("mallTypeList") typeList: String,
        @Query("hideClosedMalls") hideClosedMalls : Boolean
    ): Call<String>

    @GET("/md-malls-v1/malls/{mallId}")
    fun getShopbyId(@Path("mallId") mallId: String): Call<String>

    @GET("/md-malls-v1/anonymous/malls/{mallId}")
    fun getShopbyIdAnonymous(@Path("mallId") mallId: String): Call<String>

    /**
     * Uses the same URL as getPumpsPricesByFuelStationId, so both methods receive the same
     * response.
     */
    @GET("/md-refuelling-v1/refueling/fuelstation/{fuelstationId}")
    fun getGasStationbyId(@Path("fuelstationId") fuelStationId: String): Call<String>

    @GET("/md-refuelling-v1/refueling/anonymous/fuelstation/{fuelstationId}")
    fun getGasStationbyIdAnonymous(@Path("fuelstationId") fuelStationId: String): Call<String>

    /**
     * The free-text query is URL-encoded next to the coordinates. Doubles are written with
     * toString, so 40.4 becomes latitude=40.4.
     */
    @GET("/md-malls-v1/malls/geolocate")
    fun getGeolocation(
        @Query("latitude") lat: Double, @Query("longitude") lon: Double, @Query(
            "query"
        ) param: String
    ): Call<String>

    /**
     * Anonymous twin of getGeolocation, with identical parameters.
     */
    @GET("/md-malls-v1/anonymous/malls/geolocate")
    fun getAnonymousGeolocation(
        @Query("latitude") lat: Double, @Query("longitude") lon: Double, @Query(
            "query"
        ) param: String
    ): Call<String>

    /**
     * Unlike getClosestShop, this method takes numTopNearest first, so positional callers must
     * keep that order. A null city or postalCode is omitted from the URL, and cityByRegexp is sent
     * as true or false.
     */
    @GET("/md-malls-v1/malls")
    fun getShopsByLocation(
        @Query("numTopNearest") num: Int, @Query("latitude") lat: Double, @Query(
            "longitude"
        ) lon: Double, @Query("mallTypeList") typeList: String, @Query("city") area: String?, @Query(
            "postalCode"
        ) idPath1: String?, @Query("cityByRegexp") regexp: Boolean, @Query(
            "hideClosedMalls"
        ) hideClosedMalls: Boolean
    ): Call<String>

    /**
     * Anonymous twin of getShopsByLocation, with the same parameter order.
     */
    @GET("/md-malls-v1/anonymous/malls")
    fun getShopsByLocationAnonymous(
        @Query("numTopNearest") num: Int, @Query("latitude") lat: Double, @Query(
            "longitude"
        ) lon: Double, @Query("mallTypeList") typeList: String, @Query("city") area: String?, @Query(
            "postalCode"
        ) idPath1: String?, @Query("cityByRegexp") regexp: Boolean, @Query(
            "hideClosedMalls"
        ) hideClosedMalls: Boolean
    ): Call<String>

    /**
     * Two corner points, first and second latitude/longitude, bound the quadrant, while latitude
     * and longitude give the reference point used with numTopNearest. size is its own query value.
     * All ten arguments are positional and several are Doubles, so swapping two of them compiles
     * without error.
     */
    @GET("/md-malls-v1/malls")
    fun getShopsByQuadrant(
        @Query("size") size: Int, @Query("numTopNearest") num: Int, @Query("latitude") lat: Double, @Query(
            "longitude"
        ) lon: Double, @Query("mallTypeList") typeList: String, @Query("quadrantFirstLatitude") lat1: Double, @Query(
            "quadrantFirstLongitude"
        ) lon1: Double, @Query("quadrantSecondLatitude") lat2: Double, @Query(
            "quadrantSecondLongitude"
        ) lon2: Double, @Query("hideClosedMalls") hideClosedMalls: Boolean
    ): Call<String>

    /**
     * Same query keys as getShopsByQuadrant, but the first coordinate parameter is named latitud,
     * so Kotlin callers that use named arguments must spell it that way.
     */
    @GET("/md-malls-v1/anonymous/malls")
    fun getShopsByQuadrantAnonymous(
        @Query("size") size: Int, @Query("numTopNearest") num: Int, @Query("latitude") latitud: Double, @Query(
            "longitude"
        ) lon: Double, @Query("mallTypeList") typeList: String, @Query("quadrantFirstLatitude") lat1: Double, @Query(
            "quadrantFirstLongitude"
        ) lon1: Double, @Query("quadrantSecondLatitude") lat2: Double, @Query(
            "quadrantSecondLongitude"
        ) lon2: Double, @Query("hideClosedMalls") hideClosedMalls: Boolean
    ): Call<String>

    /**
     * Takes only the mall type list. It shares the /malls prefix with the nearest-shop searches
     * but targets the mallsByCity sub-path.
     */
    @GET("/md-malls-v1/malls/mallsByCity")
    fun getShopsGroupedByCity(@Query("mallTypeList") typeList: String): Call<String>

    /**
     * Anonymous twin of getShopsGroupedByCity.
     */
    @GET("/md-malls-v1/anonymous/malls/mallsByCity")
    fun getShopsGroupedByCityAnonymous(@Query("mallTypeList") typeList: String): Call<String>

    /**
     * The caller supplies the Cookie header explicitly. Any cookie handling configured on the
     * client would apply alongside this value, not instead of it.
     */
    @PUT("/md-creditCard-v1/creditcard/gift-cards")
    fun validateAddGiftCard(
        @Header("Cookie") cookie: String,
        @Body giftCardRequest: GiftCardRequest
    ): Call<String>

    /**
     * This is a GET that carries the card, client and device ids as query parameters, and it sends
     * its own Cookie header like validateAddGiftCard.
     */
    @GET("/md-creditCard-v1/creditcard/gift-cards/deleteCard")
    fun deleteGiftCard(
        @Header("Cookie") cookie: String,
        @Query("clientId") clientId: String,
        @Query("deviceId") deviceId: String,
        @Query("cardId") cardId: String
    ): Call<String>

    /**
     * Shares its path with updateGiftCardToFavourite, which adds a Cookie header and uses a typed
     * body instead of this map.
     */
    @POST("/md-profileClientApp-v1/profileClient/client/favouriteCard")
    fun setFavouriteCard(@Body body: HashMap<String, String>): Call<String>

    /**
     * The map allows null values. How nulls appear in the JSON depends on the converter's
     * settings.
     */
    @POST("/md-creditCard-v1/creditcard/removeCreditCard")
    fun removeCreditCard(@Body data: HashMap<String, String?>): Call<String>

    /**
     * validateCreditCard, sendVerificationMessage and activateCard all take the same
     * EnrollmentValidateCardData body and differ only in path.
     */
    @POST("/md-creditCard-v1/creditcard/unverifiedCardValidation")
    fun unverifiedCardValidation(@Body data: EnrollmentValidateCardData): Call<String>

    @POST("/md-creditCard-v1/creditcard/validateCreditCard")
    fun validateCreditCard(@Body data: EnrollmentValidateCardData): Call<String>

    /**
     * The three checkout variants of validateCreditCard, validateVerificationKey and getUrlOgone
     * add a /checkout/ segment and take the same body types as their plain counterparts.
     */
    @POST("/md-creditCard-v1/creditcard/checkout/validateCreditCard")
    fun validateCreditCardCheckout(@Body data: EnrollmentValidateCardData): Call<String>

    @POST("/md-creditCard-v1/creditcard/sendVerificationMessage")
    fun sendVerificationMessage(@Body data: EnrollmentValidateCardData): Call<String>

    /**
     * The only call here that takes EnrollmentCreateAliasData.
     */
    @POST("/md-creditCard-v1/creditcard/createAlias")
    fun createAlias(@Body data: EnrollmentCreateAliasData): Call<String>

    /**
     * Takes EnrollmentVerificationKeyData, the same body as its checkout variant below.
     */
    @POST("/md-creditCard-v1/creditcard/validateVerificationKey")
    fun validateVerificationKey(@Body data: EnrollmentVerificationKeyData): Call<String>

    @POST("/md-creditCard-v1/creditcard/checkout/validateVerificationKey")
    fun validateVerificationKeyCheckout(@Body data: EnrollmentVerificationKeyData): Call<String>


    /**
     * Uses the same body type as validateCreditCard, so a field change in that model affects both
     * requests.
     */
    @POST("/md-creditCard-v1/creditcard/activateCreditCard")
    fun activateCard(@Body data: EnrollmentValidateCardData): Call<String>

    /**
     * Returns the raw String response of the urlOGONE operation.
     */
    @POST("/md-creditCard-v1/creditcard/urlOGONE")
    fun getUrlOgone(@Body data: EnrollmentGetUrlOgoneData): Call<String>

    @POST("/md-creditCard-v1/creditcard/checkout/urlOGONE")
    fun getUrlOgoneCheckout(@Body data: EnrollmentGetUrlOgoneData): Call<String>

    /**
     * Despite its method name, it posts to setCreditCardDetails with an EditCardNameModel body.
     */
    @POST("/md-creditCard-v1/creditcard/setCreditCardDetails")
    fun setCreditCardName(@Body data: EditCardNameModel): Call<String>

    /**
     * screen and view become path segments and are URL-encoded, while resolution and version stay
     * in the query.
     */
    @GET("/md-profileClientApp-v1/profileClient/imaginery/{screen}/{view}")
    fun getImaginery(
        @Path("screen") screen: String,
        @Path("view") view: String,
        @Query("resolution") resolution: String,
        @Query("version") version: String
    ): Call<String>

    /**
     * Anonymous twin of getImaginery.
     */
    @GET("/md-profileClientApp-v1/anonymous/profileClient/imaginery/{screen}/{view}")
    fun getImagineryAnonymous(
        @Path("screen") screen: String,
        @Path("view") view: String,
        @Query("resolution") resolution: String,
        @Query("version") version: String
    ): Call<String>

    //CONSENT
    @GET("/md-profileClientApp-v1/profileClient/client/getScreenPreferences")
    fun showPreferences(
        @Query("clientId") clientId: String,
        @Query("screenId") screenId: String
    ): Call<String>

    /**
     * Needs both clientId and deviceId. getUserNews also sends this pair.
     */
    @GET("/md-profileClientApp-v1/profileClient/client")
    fun getClient(
        @Query("clientId") id: String,
        @Query("deviceId") deviceId: String
    ): Call<String>

    /**
     * POSTs to the path that getFavouriteGasStation reads with GET.
     */
    @POST("/md-profileClientApp-v1/profileClient/client/favouriteMall")
    fun setFavouriteShop(@Body body: HashMap<String, String>): Call<String>

    /**
     * Reads favouriteMall filtered by mallType, so the kind of favourite returned depends on the
     * mallType value passed.
     */
    @GET("/md-profileClientApp-v1/profileClient/client/favouriteMall")
    fun getFavouriteGasStation(
        @Query("clientId") clientId: String,
        @Query("mallType") mallType: String
    ): Call<String>

    /**
     * POST and DELETE on the fidelity path add and remove the same card.
     */
    @POST("/md-profileClientApp-v1/profileClient/fidelity")
    fun addInvitedClubCard(@Body body: HashMap<String, String>): Call<String>

    /**
     * The cardId argument is sent under the query key cardNumber.
     */
    @DELETE("/md-profileClientApp-v1/profileClient/fidelity")
    fun removeInvitedClubCard(
        @Query("clientId") clientId: String, @Query(
            "cardNumber"
        ) cardId: String
    ): Call<String>

    /**
     * Shares its PUT path with updateCommunications, but this one also sends clientId as a query
     * parameter and uses a PreferencesClient body.
     */
    @PUT("/md-profileClientApp-v1/profileClient/client/communications")
    fun setPreferenceConsent(
        @Query("clientId") id: String,
        @Body body: PreferencesClient
    ): Call<String>

    /**
     * Reads preferences through the anonymous path using only clientId.
     */
    @GET("/md-profileClientApp-v1/anonymous/profileClient/client/getPreferences")
    fun getPreferenceConsent(@Query("clientId") clientId: String): Call<String>

    @PUT("/md-profileClientApp-v1/profileClient/client/updateEmail")
    fun updateEmailData(@Body body: MyAccountEmailData): Call<String>

    @PUT("/md-profileClientApp-v1/profileClient/client/personalData")
    fun updatePersonalData(@Body body: MyAccountPersonalData): Call<String>

    /**
     * Same PUT path as updatePersonalData. Only the body type differs, so the two requests are
     * told apart solely by the JSON they send.
     */
    @PUT("/md-profileClientApp-v1/profileClient/client/personalData")
    fun updatePolicies(@Body body: MyAccountPolicies): Call<String>

    @PUT("/md-profileClientApp-v1/profileClient/client/address")
    fun updateAddressData(@Body body: MyAccountAddressData): Call<String>

    //BILLING
    @PUT("/md-profileClientApp-v1/profileClient/client/billingData")
    fun updateBillingData(@Body body: MyAccountBillingData): Call<String>

    /**
     * The id argument is sent under the query key billingId.
     */
    @DELETE("/md-profileClientApp-v1/profileClient/client/billingData")
    fun removeBillingData(
        @Query("clientId") clientId: String, @Query(
            "billingId"
        ) id: String
    ): Call<String>

    //CONSENT
    @PUT("/md-profileClientApp-v1/profileClient/client/communications")
    fun updateCommunications(@Body body: MyPreferencesUpdateModel): Call<String>

    /**
     * updateCommunications, updateInterests and updateEcommercePrerences all send
     * MyPreferencesUpdateModel, so one model change affects all three.
     */
    @PUT("/md-profileClientApp-v1/profileClient/client/interests")
    fun updateInterests(@Body body: MyPreferencesUpdateModel): Call<String>

    @PUT("/md-profileClientApp-v1/profileClient/client/ecommercePreferences")
    fun updateEcommercePrerences(@Body body: MyPreferencesUpdateModel): Call<String>

    //ADDRESS
    @DELETE("/md-profileClientApp-v1/profileClient/client/address")
    fun removeAddress(
        @Query("clientId") clientId: String, @Query(
            "addressId"
        ) id: String
    ): Call<String>

    /**
     * Sends a RecycleNowData body to the setScreenReciclaYa path.
     */
    @PUT("/md-profileClientApp-v1/profileClient/client/setScreenReciclaYa")
    fun updateRecycleNowData(@Body body: RecycleNowData): Call<String>

    //SALES
    @POST("/md-profileClientApp-v1/profileClient/sales")
    fun setSales(@Body body: HashMap<String, String?>): Call<String>

    //PRODUCTS
    @GET("/md-transactionMalls-v1/transactionMalls/Mall/getProductByEAN")
    fun getProductByEan(
        @Query("clientId") clientId: String,
        @Query("mallId") mallId: String?,
        @Query("eanCode") eanCode: String
    ): Call<String>

    /**
     * A null mallId is omitted from the query, so only clientId and eanCode are sent. The same
     * holds for getProductByEan.
     */
    @GET("/md-transactionMalls-v1/anonymous/Mall/getProductByEAN")
    fun getProductByEanAnonymous(
        @Query("clientId") clientId: String,
        @Query("mallId") mallId: String?,
        @Query("eanCode") eanCode: String
    ): Call<String>

    //CUSTOMER
    @POST("/md-customers-v1/anonymous/customer-daas/myaccount/searchCustomer")
    fun checkPolicies(@Body params: HashMap<String, String>): Call<CustomerListResponse2>

    /**
     * The loyalty-hub calls below all take string maps as bodies, so their field names are checked
     * only at runtime.
     */
    @POST("/md-customerLoyalty-v1/AlsavikHUB/setPromotionCoupon")
    fun setPromotionCouponReceived(@Body params: HashMap<String, String>): Call<String>

    /**
     * Fetches a ticket detail with a POST, so the lookup keys go in the body rather than the URL.
     */
    @POST("/md-customerLoyalty-v1/AlsavikHUB/getTicketDetail")
    fun getTicket(@Body params: HashMap<String, String>): Call<String>

    /**
     * The service query is fixed in the path, so it is sent on every call, and no method parameter
     * can change it.
     */
    @POST("/md-customerLoyalty-v1/AlsavikHUB/alsavikData?service=CHECKZUM")
    fun getAlsavik(@Body params: HashMap<String, String>): Call<String>

    /**
     * Looks up a coupon by couponId as a query parameter.
     */
    @GET("/md-customerLoyalty-v1/AlsavikHUB/metadata/getCoupon")
    fun getCoupon(@Query("couponId") couponId: String): Call<String>

    /**
     * Posts to assignCoupon with the same map-body style as the other hub calls.
     */
    @POST("/md-customerLoyalty-v1/AlsavikHUB/assignCoupon")
    fun assignCoupon(@Body body: HashMap<String, String>): Call<String>

    /**
     * This is a GET on the loadCategories path, carrying the coupon as couponCode next to service
     * and clientId.
     */
    @GET("/md-profileClientApp-v1/anonymous/loadHome/loadCategories")
    fun setAnniversaryOpeningCoupon(
        @Query("service") service: String,
        @Query("clientId") userId: String,
        @Query("couponCode") coupon: String
    ): Call<String>

    //POLICIES
    @GET("/md-profileClientApp-v1/anonymous/profileClient/client/getPoliciesText")
    fun getConsentLoginPolicy(@Query("policyTextId") textId: String): Call<String>

    //ORDERS
    @GET("/md-profileClientApp-v1/profileClient/orders")
    fun getOrders(
        @Query("clientId") id: String,
        @Query("fromDate") from: String,
        @Query("toDate") to: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int
    ): Call<String>

    //REFUELING
    @GET("/md-refuelling-v1/refueling/fuelstation/{fuelStationId}")
    fun getPumpsPricesByFuelStationId(@Path("fuelStationId") fuelStationId: String): Call<String>

    /**
     * The only refuelling call that sends a typed body.
     */
    @POST("/md-refuelling-v1/refueling/startRefueling")
    fun startRefueling(@Body body: StartRefuelingData): Call<String>


    /**
     * Provinces and road types take no parameters, so identical calls return the same lists.
     */
    @GET("/md-locationsAccount-v1/master/provinces")
    fun getProvincies(): Call<String>

    /**
     * Road types come from the same master-data service as the provinces.
     */
    @GET("/md-locationsAccount-v1/master/roadTypes")
    fun getRoadTypes(): Call<String>

    //DEIDE
    @GET("/md-profileClientApp-v1/loadHome/token")
    fun getDeideToken(): Call<String>

    //LOGIN
    @POST("/md-profileClientApp-v1/anonymous/login/recover")
    fun recoverLogin(@Body loginData: LoginDataInput): Call<String>

    //PICTURE
    @GET("/md-customers-v1/customers/myaccount/image")
    fun getUserImage(): Call<ResponseBody>

    // POINTS CARDS
    @GET("/md-metadata-v1/metadataApp/pointsChart")
    fun getPelsaBex(@Query("clientId") id: String): Call<String>

    // EXCHANGE REWARD
    @POST("/md-metadata-v1/metadataApp/pointsChart")
    fun exchangeReward(@Body body: ExchangeRewardRequest): Call<String>

    // CHALLENGES
    @GET("/md-metadata-v1/metadataApp/pointsChart")
    fun getChallenges(@Query("service") service: String, @Query("clientId") clientId: String, @Query("profileId") profileId: String): Call<String>

    /**
     * The pointsChart path serves four methods: getPelsaBex and getChallenges with GET, and
     * exchangeReward and this one with POST. joinChallenge is the only POST that also sends
     * clientId as a query parameter.
     */
    @POST("/md-metadata-v1/metadataApp/pointsChart")
    fun joinChallenge(@Query("clientId") clientId: String, @Body body: JoinChallengeRequest): Call<String>

    /**
     * Shares the securityConfig path with changeSecurityConfig. Void means Retrofit discards the
     * response body, so only the status code is available.
     */
    @POST("/md-profileClientApp-v1/profileClient/securityConfig")
    fun changePasswordInfo(@Body body: HashMap<String, String>): Call<Void>

    /**
     * Its map values are Any, so non-string values such as booleans go to the converter as they
     * are.
     */
    @POST("/md-profileClientApp-v1/profileClient/securityConfig")
    fun changeSecurityConfig(@Body security: HashMap<String, Any>): Call<String>

    //PAYMENT TRANSACTIONS
    @POST("/md-transactionMalls-v1/transactionMalls/C4Pay/setTransaction")
    fun carrefourPayTransaction(@Body transactionData: CPayTransactionData): Call<String>

    @POST("/md-metadata-v1/api/v1/metadataApp/pointsChart")
    fun getCheckout() : Call<String>


    /**
     * Sends only clientId and returns the raw String response.
     */
    @GET("/md-profileClientApp-v1/profileClient/client/checkPass")
    fun checkPass(@Query("clientId") id: String) : Call<String>

    /**
     * Same favouriteCard path as setFavouriteCard, but with an explicit Cookie header and a
     * GiftCardUpdateRequest body.
     */
    @POST("/md-profileClientApp-v1/profileClient/client/favouriteCard")
    fun updateGiftCardToFavourite(
        @Header("Cookie") cookie: String,
        @Body data: GiftCardUpdateRequest
    ): Call<String>



}
