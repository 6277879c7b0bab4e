package analytics6

import android.content.Context
import analytics2.DeeplinkAnalytics
import app.barcode.Constants
import app.coupon2.logMessage
import app.deeplink.DeepLinkHandler
import app.prefs.PreferenceStore
import app.repository3.MyAccountManager
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.vellarix.crfmobile.base.application.MainApplication
import app.injection.ServiceLocator
import java.math.BigInteger
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.location.LocationManager2

object AppsFlyerEvents {

    private val preferences: PreferenceStore
    private val mallProvider: LocationManager2
    private val deepLinkTracker: DeepLinkHandler

    /**
     * Dependencies are resolved once, the first time the object is touched.
     * MainApplication.requireInstance must already be set by then.
     */
    init {
        val dependencies = ServiceLocator[MainApplication.requireInstance.appContext, AppsFlyerDependencies::class.java]
        dependencies.getSessionStore()
        preferences = dependencies.getSessionStore()
        mallProvider = dependencies.getMallProvider()
        deepLinkTracker = dependencies.getDeepLinkTracker()
    }

    /**
     * Stays "" until initAppsFlyer runs from the background callback. Any event logged before that
     * sends an empty device_id.
     */
    private var advertisingId: String = ""
    /**
     * Only set for deferred links in handleDeepLinkResult. Non-deferred links leave any earlier
     * value in place.
     */
    private var deferredDeepLink: DeepLink? = null

    /**
     * Obtiene el Advertising ID en segundo plano; si falla, se entrega el valor obtenido hasta entonces.
     */
    private fun fetchAdvertisingId(context: Context, onAdvertisingIdObtained: (String) -> Unit) {
        // The lookup runs on the IO dispatcher because getAdvertisingIdInfo blocks. The callback
        // therefore runs on that background thread, not the caller's.
        GlobalScope.launch(Dispatchers.IO) {
            var id = ""
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                // A null ID from the platform becomes "" so the callback always receives a
                // non-null String.
                id = adInfo.id ?: ""
                onAdvertisingIdObtained(id)
            } catch (e: Exception) {
                // If getAdvertisingIdInfo throws, id is still "" here, so initialisation goes
                // ahead with an empty advertising ID rather than being skipped.
                onAdvertisingIdObtained(id)
                logMessage("Error al obtener el Advertising ID: ${e.message}")
            }
        }
    }

    /**
     * Read from preferences on every access, so each event carries the user ID stored at the time
     * it is logged.
     */
    private val userId: String
        get() {
            return preferences.getString("USER_ID")
        }

    /**
     * Calcula el hash MD5 de una entrada dada.
     *
     * @param input La entrada para la cual se calculará el hash MD5.
     * @return El hash MD5 de la entrada.
     */
    private fun md5(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        // The hash depends on the exact UTF-8 bytes, so case and surrounding spaces in the email
        // change the result.
        val messageDigest = md.digest(input.toByteArray(Charsets.UTF_8))
        // Signum 1 makes the 16-byte digest read as a positive number, so no minus sign appears in
        // the hex output.
        val bigInt = BigInteger(1, messageDigest)
        // toString(16) drops leading zeros. A digest starting with byte 0x0f gives only 31 hex
        // digits, and padding restores the fixed 32.
        return bigInt.toString(16).padStart(32, '0')
    }

    /**
     * Inicializa el SDK de AppsFlyer con el contexto y el ID de publicidad proporcionados.
     *
     * @param context El contexto de la aplicación.
     * @param advertisingId El ID de publicidad.
     */
    private fun initAppsFlyer(context: Context, advertisingId: String) {
        // Cached so the event builders below can add it as device_id.
        this.advertisingId = advertisingId
        AppsFlyerLib.getInstance().setDebugLog(true)
        // Zero means every start() counts as a new session, with no minimum gap.
        AppsFlyerLib.getInstance().setMinTimeBetweenSessions(0)
        AppsFlyerLib.getInstance().setAppInviteOneLink("YOUR_ONELINK_ID")

        // The subscription is registered before init() and start(), so the handler is already in
        // place when the SDK reports a link from this launch.
        AppsFlyerLib.getInstance().subscribeForDeepLink { deepLinkResult ->
            handleDeepLinkResult(context, deepLinkResult)
        }

        // init() must come before start(). Constants.key is the SDK dev key, and no conversion
        // listener is passed.
        AppsFlyerLib.getInstance().init(Constants.key, null, context)
        AppsFlyerLib.getInstance().start(context)
    }

    /**
     * Maneja el resultado del deep link de AppsFlyer.
     *
     * @param context El contexto de la aplicación.
     * @param deepLinkResult El resultado del deep link obtenido de AppsFlyer.
     */
    private fun handleDeepLinkResult(context: Context, deepLinkResult: DeepLinkResult) {

        when (deepLinkResult.status) {
            DeepLinkResult.Status.FOUND -> {
                val deepLink = deepLinkResult.deepLink
                // A null isDeferred counts as a direct link, so nothing extra is stored or logged
                // for it.
                val isDeferred = deepLink.isDeferred ?: false

                try {
                    // The handler runs first. If it throws, the deferred link is neither stored
                    // nor logged, and only the error message is recorded.
                    deepLinkTracker.handleAppsFlyerLink(deepLink)
                    if (isDeferred) {
                        deferredDeepLink = deepLink
                        // Deferred links get their own event in addition to the handler's
                        // processing.
                        logDeferredDeepLink(context, deepLink)
                    }
                } catch (e: Exception) {
                    logMessage("EventsAppsflyer: Error processing deep link: ${e.message}")
                }
            }
            DeepLinkResult.Status.NOT_FOUND -> {
                logMessage("EventsAppsflyer: Deep link notFound")
            }
            DeepLinkResult.Status.ERROR -> {
                val deepLinkError = deepLinkResult.error
                // The error may be null, in which case the log shows "null".
                logMessage("EventsAppsflyer: Error in deep link: ${deepLinkError?.name}")
            }
        }
    }

    /**
     * Call once at startup. AppsFlyer starts only after the advertising ID lookup finishes or
     * fails, so it starts asynchronously.
     */
    fun initialize(context: Context) {
        fetchAdvertisingId(context) { advertisingId ->
            initAppsFlyer(context, advertisingId)
        }
    }

    /**
     * The event name is used as both the key and the value of the only parameter. No listener is
     * attached, so the outcome is not logged.
     */
    fun logEvent2(context: Context, eventsType: String) {
        val map = HashMap<String, Any>().apply {
            put(eventsType, eventsType)
        }
        AppsFlyerLib.getInstance().logEvent(context, eventsType, map)
    }

    fun logAddSavedList(context: Context, product: String, nameStore: String) {
        val map = HashMap<String, Any>().apply {
            put("af_param_2", "add_saved_list")
            put("device_id", advertisingId)
            put("companyid", "YOUR_COMPANY_ID")
            put("companymagic", "YOUR_COMPANY_MAGIC")
            put("user_agent", "ShopApp3.0")
            put("ip_address", "ip_address")
            val email = MyAccountManager.getCurrentClient()?.customer?.email
            // A missing client or email leaves email_hash out of the event.
            email?.let { put("email_hash", md5(it)) }
            put("user_id", userId)
            put("form_id", "5437")
            put("product_id", product)
            put("departament", nameStore)
        }
        AppsFlyerLib.getInstance().logEvent(context, "add_saved_list", map, AddSavedListListener())
    }

    fun logCart(context: Context, nameStore: String, productId: String) {
        val map = HashMap<String, Any>().apply {
            put("af_param_7", "cart")
            put("device_id", advertisingId)
            put("companyid", "YOUR_COMPANY_ID")
            put("companymagic", "YOUR_COMPANY_MAGIC")
            put("user_agent", "ShopApp3.0")
            put("ip_address", "ip_address")
            val email = MyAccountManager.getCurrentClient()?.customer?.email
            email?.let { put("email_hash", md5(it)) }
            put("user_id", userId)
            put("product_id", productId)
            put("departament", nameStore)
            put("form_id", "5437")
        }
        AppsFlyerLib.getInstance().logEvent(context, "cart", map, CartListener())
    }

    fun logCategory(context: Context, nameStore: String, category: String) {
        val map = HashMap<String, Any>().apply {
            put("af_param_2", "category")
            put("device_id", advertisingId)
            put("companyid", "YOUR_COMPANY_ID")
            put("companymagic", "YOUR_COMPANY_MAGIC")
            put("user_agent", "ShopApp3.0")
            put("ip_address", "ip_address")
            val email = MyAccountManager.getCurrentClient()?.customer?.email
            email?.let { put("email_hash", md5(it)) }
            put("user_id", userId)
            put("departament", nameStore)
            // The category text itself becomes the parameter key. Each category therefore produces
            // a different key, and an empty category produces key "".
            put(category, category)
            put("form_id", "5437")
        }
        AppsFlyerLib.getInstance().logEvent(context, "category", map, CategoryListener())
    }

    /**
     * transitionId is sent as transaction_id. This is the only event here that uses form_id 5438
     * and adds the current mall.
     */
    fun logConversion(context: Context, transitionId: String, conversionValue: String) {
        val map = HashMap<String, Any>().apply {
            put("af_param_2", "conversion")
            put("device_id", advertisingId)
            put("companyid", "YOUR_COMPANY_ID")
            put("companymagic", "YOUR_COMPANY_MAGIC")
            put("user_agent", "ShopApp3.0")
            put("ip_address", "ip_address")
            val email = MyAccountManager.getCurrentClient()?.customer?.email
            email?.let { put("email_hash", md5(it)) }
            put("user_id", userId)
            put("transaction_id", transitionId)
            put("conversion_value", conversionValue)
            // These keys are always present, even though their values are empty strings.
            put("items_purchased", "")
            put("concurrency", "")
            put("order_type", "")
            val location = mallProvider.getCurrentMall()
            // store_location is only added when a mall is known. HashMap<String, Any> cannot hold
            // a null value anyway.
            if (location != null) {
                put("store_location", location)

            }
            put("form_id", "5438")
        }
        AppsFlyerLib.getInstance().logEvent(context, "conversion", map, ConversionListener())
    }

    /**
     * A null deepLink means the app was opened by a native link. The event name is chosen from
     * that, and no AppsFlyer link fields are added.
     */
    fun logDeepLinkOpened(context: Context, deepLink: DeepLink?, deeplinkAnalytics: DeeplinkAnalytics) {
        val map = HashMap<String, Any>().apply {
            put("event_name", deeplinkAnalytics.eventName)
            put("event_type", deeplinkAnalytics.eventType)
            put("event_detail", deeplinkAnalytics.eventValue)

            put("device_id", advertisingId)
            put("companyid", "YOUR_COMPANY_ID")
            put("companymagic", "YOUR_COMPANY_MAGIC")
            put("user_agent", "ShopApp3.0")
            put("ip_address", "ip_address")
            val email = MyAccountManager.getCurrentClient()?.customer?.email
            email?.let { put("email_hash", md5(it)) }
            put("user_id", userId)
            put("form_id", "5437")

            // Each link field is added only when present, so missing values are left out instead
            // of being sent as null.
            deepLink?.let { link ->
                link.deepLinkValue?.let { put("deep_link_value", it) }
                link.getStringValue("campaign")?.let { put("campaign", it) }
                link.getStringValue("media_source")?.let { put("media_source", it) }
                link.getStringValue("af_channel")?.let { put("af_channel", it) }
                link.getStringValue("af_sub1")?.let { put("af_sub1", it) }
                link.getStringValue("af_sub2")?.let { put("af_sub2", it) }
            }
        }
        // The same name is passed to DeepLinkListener so its log line matches the event sent.
        val eventName = if (deepLink != null) "appsflyer_deep_link_opened"
        else "native_deep_link_opened"
        AppsFlyerLib.getInstance().logEvent(context, eventName, map, DeepLinkListener(eventName))
    }

    /**
     * Called from handleDeepLinkResult for deferred links only. Unlike logDeepLinkOpened, it does
     * not copy af_channel.
     */
    fun logDeferredDeepLink(context: Context, deepLink: DeepLink) {
        val map = HashMap<String, Any>().apply {
            put("event_type", "deferred_deep_link_received")
            put("device_id", advertisingId)
            put("companyid", "YOUR_COMPANY_ID")
            put("companymagic", "YOUR_COMPANY_MAGIC")
            put("user_agent", "ShopApp3.0")
            put("ip_address", "ip_address")
            val email = MyAccountManager.getCurrentClient()?.customer?.email
            email?.let { put("email_hash", md5(it)) }
            put("user_id", userId)
            put("form_id", "5437")

            deepLink.deepLinkValue?.let { put("deep_link_value", it) }
            deepLink.getStringValue("campaign")?.let { put("campaign", it) }
            deepLink.getStringValue("media_source")?.let { put("media_source", it) }
            deepLink.getStringValue("af_sub1")?.let { put("af_sub1", it) }
            deepLink.getStringValue("af_sub2")?.let { put("af_sub2", it) }
            // Always true, because this event is only built for deferred links.
            put("is_deferred", true)
        }
        AppsFlyerLib.getInstance().logEvent(context, "deferred_deep_link_received", map, DeferredDeepLinkListener())

    }

    /**
     * Registra un evento de "PRIMERA_APERTURA" en AppsFlyer.
     *
     * @param context El contexto de la aplicación.
     */
    fun logFirstOpen(context: Context) {
        val map = HashMap<String, Any>().apply {
            put("af_param_1", "first_open")
            put("device_id", advertisingId)
            put("companyid", "YOUR_COMPANY_ID")
            put("companymagic", "YOUR_COMPANY_MAGIC")
            put("user_agent", "ShopApp3.0")
            put("ip_address", "ip_address")
            val email = MyAccountManager.getCurrentClient()?.customer?.email
            email?.let { put("email_hash", md5(it)) }
            put("user_id", userId)
            put("form_id", "5437")

        }
        AppsFlyerLib.getInstance().logEvent(context, "first_open", map, FirstOpenListener())

    }

    /**
     * Registra un evento de "ABRIR_APP" en AppsFlyer.
     *
     * @param context El contexto de la aplicación.
     */
    fun logOpenApp(context: Context) {
        val map = HashMap<String, Any>().apply {
            put("af_param_2", "open_app")
            put("device_id", advertisingId)
            put("companyid", "YOUR_COMPANY_ID")
            put("companymagic", "YOUR_COMPANY_MAGIC")
            put("user_agent", "ShopApp3.0")
            put("ip_address", "ip_address")
            val email = MyAccountManager.getCurrentClient()?.customer?.email
            email?.let { put("email_hash", md5(it)) }
            put("user_id", userId)
            put("form_id", "5437")

        }
        AppsFlyerLib.getInstance().logEvent(context, "open_app", map, OpenAppListener())

    }

    /**
     * Registra un evento de "REGISTRO" en AppsFlyer.
     *
     * @param context El contexto de la aplicación.
     */
    fun logRegistration(context: Context) {
        // Uses the SDK's predefined event and parameter names and none of the shared fields. The
        // event type constant also serves as the registration method value.
        val map = HashMap<String, Any>().apply {
            put(
                AFInAppEventParameterName.REGISTRATION_METHOD,
                AFInAppEventType.COMPLETE_REGISTRATION
            )
        }
        // No listener is passed, so success or failure of this event is not logged.
        AppsFlyerLib.getInstance().logEvent(
            context,
            AFInAppEventType.COMPLETE_REGISTRATION, map
        )
    }

    /**
     * Registra un evento de "RECOMPENSA_REGISTRO" en AppsFlyer.
     *
     * @param context El contexto de la aplicación.
     */
    fun logRewardSignup(context: Context) {
        val map = HashMap<String, Any>().apply {
            put("af_param_2", "reward_signup")
            put("device_id", advertisingId)
            put("companyid", "YOUR_COMPANY_ID")
            put("companymagic", "YOUR_COMPANY_MAGIC")
            put("user_agent", "ShopApp3.0")
            put("ip_address", "ip_address")
            val email = MyAccountManager.getCurrentClient()?.customer?.email
            email?.let { put("email_hash", md5(it)) }
            put("user_id", userId)
            put("form_id", "5437")

        }
        AppsFlyerLib.getInstance().logEvent(context, "reward_signup", map, RewardSignupListener())

    }

    /**
     * Registra un evento de "DEPARTAMENTO" en AppsFlyer.
     *
     * @param context El contexto de la aplicación.
     * @param nameStore El nombre de la tienda asociada al departamento.
     */
    fun logDepartment(context: Context, nameStore: String) {
        val map = HashMap<String, Any>().apply {
            put("af_param_4", "department")
            put("device_id", advertisingId)
            put("companyid", "YOUR_COMPANY_ID")
            put("companymagic", "YOUR_COMPANY_MAGIC")
            put("user_agent", "ShopApp3.0")
            put("ip_address", "ip_address")
            val email = MyAccountManager.getCurrentClient()?.customer?.email
            email?.let { put("email_hash", md5(it)) }
            put("user_id", userId)
            // The key is spelled "departament", matching the other events, so queries that group
            // by this key see all of them together.
            put("departament", nameStore)
            put("form_id", "5437")

        }
        AppsFlyerLib.getInstance().logEvent(context, "department", map, DepartmentListener())

    }

    /**
     * Registra un evento de "PRODUCTO" en AppsFlyer.
     *
     * @param context El contexto de la aplicación.
     * @param nameStore El nombre de la tienda asociada al producto.
     * @param productId El identificador del producto.
     */
    fun logProduct(context: Context, nameStore: String, productId: String) {
        val map = HashMap<String, Any>().apply {
            // Each event fills a different af_param_N slot (1 to 7) with its own name. The slot
            // number is part of what gets sent, so changing it changes the recorded field.
            put("af_param_5", "product")
            put("device_id", advertisingId)
            put("companyid", "YOUR_COMPANY_ID")
            put("companymagic", "YOUR_COMPANY_MAGIC")
            put("user_agent", "ShopApp3.0")
            put("ip_address", "ip_address")
            val email = MyAccountManager.getCurrentClient()?.customer?.email
            email?.let { put("email_hash", md5(it)) }
            put("user_id", userId)
            put("product_id", productId)
            put("departament", nameStore)
            put("form_id", "5437")

        }
        AppsFlyerLib.getInstance().logEvent(context, "product", map, ProductListener())
    }

    /**
     * Registra un evento de "INICIAR SESIÓN" en AppsFlyer.
     *
     * @param context El contexto de la aplicación.
     */
    fun logSignIn(context: Context) {
        val map = HashMap<String, Any>().apply {
            put("af_param_3", "sign_in")
            put("device_id", advertisingId)
            put("companyid", "YOUR_COMPANY_ID")
            put("companymagic", "YOUR_COMPANY_MAGIC")
            put("user_agent", "ShopApp3.0")
            put("ip_address", "ip_address")
            val email = MyAccountManager.getCurrentClient()?.customer?.email
            email?.let { put("email_hash", md5(it)) }
            put("user_id", userId)
            put("form_id", "5437")

        }
        AppsFlyerLib.getInstance().logEvent(context, "sign_in", map, SignInListener())

    }

    /**
     * Registra un evento de "TIENDA" en AppsFlyer.
     *
     * @param context El contexto de la aplicación.
     */
    fun logStore(context: Context) {
        val map = HashMap<String, Any>().apply {
            put("af_param_2", "store")
            put("device_id", advertisingId)
            put("companyid", "YOUR_COMPANY_ID")
            put("companymagic", "YOUR_COMPANY_MAGIC")
            put("user_agent", "ShopApp3.0")
            put("ip_address", "ip_address")
            val email = MyAccountManager.getCurrentClient()?.customer?.email
            email?.let { put("email_hash", md5(it)) }
            put("user_id", userId)
            put("form_id", "5437")

        }
        AppsFlyerLib.getInstance().logEvent(context, "store", map, StoreListener())

    }

    /**
     * Registra un evento de "SUBCATEGORÍA" en AppsFlyer.
     *
     * @param context El contexto de la aplicación.
     * @param nameStore El nombre de la tienda asociada a la subcategoría.
     * @param subcategory El identificador de la subcategoría..
     */
    fun logSubcategory(context: Context, nameStore: String, subcategory: String) {
        val map = HashMap<String, Any>().apply {
            put("af_param_2", "subcategory")
            put("device_id", advertisingId)
            put("companyid", "YOUR_COMPANY_ID")
            put("companymagic", "YOUR_COMPANY_MAGIC")
            put("user_agent", "ShopApp3.0")
            put("ip_address", "ip_address")
            val email = MyAccountManager.getCurrentClient()?.customer?.email
            email?.let { put("email_hash", md5(it)) }
            put("user_id", userId)
            put("departament", nameStore)
            put("subcategory", subcategory)
            put("form_id", "5437")

        }
        AppsFlyerLib.getInstance().logEvent(context, "subcategory", map, SubcategoryListener())

    }

    /**
     * Actualiza el token de desinstalación de AppsFlyer en el servidor.
     *
     * @param token El token de desinstalación de AppsFlyer.
     * @param applicationContext El contexto de la aplicación.
     */
    fun updateUninstallToken(token: String, applicationContext: Context) {
        // Passes the platform push token to AppsFlyer for uninstall tracking. It should be called
        // again whenever the token changes.
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)

    }

    /**
     * Interfaz que define las dependencias necesarias para el funcionamiento de AppsFlyer.
     */
    interface AppsFlyerDependencies {
        /**
         * Source of USER_ID for userId.
         */
        fun getSessionStore(): PreferenceStore

        /**
         * Supplies the current mall used by logConversion.
         */
        fun getMallProvider(): LocationManager2

        /**
         * Receives every FOUND deep link before deferred handling.
         */
        fun getDeepLinkTracker(): DeepLinkHandler
    }

    /**
     * Listener para recibir callbacks cuando se envía un evento a través de AppsFlyer.
     */
    class AddSavedListListener : AppsFlyerRequestListener {
        override fun onSuccess() {
            logMessage("appsflyer-->Event sent successfully add_saved_list")
        }

        override fun onError(errorCode: Int, errorDesc: String) {
            logMessage("appsflyer-->Event failed to be sent:\nError code: " + errorCode + "\nError description: " + errorDesc)
        }
    }


    /**
     * Listener para recibir callbacks cuando se envía un evento a través de AppsFlyer.
     */
    class CartListener : AppsFlyerRequestListener {
        override fun onSuccess() {
            logMessage("appsflyer-->Event sent successfully cart")
        }

        override fun onError(errorCode: Int, errorDesc: String) {
            logMessage("appsflyer-->Event failed to be sent:\nError code: " + errorCode + "\nError description: " + errorDesc)
        }
    }

    /**
     * Listener para recibir callbacks cuando se envía un evento a través de AppsFlyer.
     */
    class CategoryListener : AppsFlyerRequestListener {
        override fun onSuccess() {
            logMessage("appsflyer-->Event sent successfully category")
        }

        override fun onError(errorCode: Int, errorDesc: String) {
            logMessage("appsflyer-->Event failed to be sent:\nError code: " + errorCode + "\nError description: " + errorDesc)
        }
    }


    /**
     * Listener para recibir callbacks cuando se envía un evento de conversión a través de AppsFlyer.
     */
    class ConversionListener : AppsFlyerRequestListener {
        override fun onSuccess() {
            logMessage("appsflyer-->Event sent successfully conversion")
        }

        override fun onError(errorCode: Int, errorDesc: String) {
            logMessage("appsflyer-->Event failed to be sent:\nError code: " + errorCode + "\nError description: " + errorDesc)
        }
    }

    /**
     * Listener para recibir callbacks cuando se envía un evento de "deep link" a través de AppsFlyer.
     *
     * @param eventName El nombre del evento de "deep link".
     */
    class DeepLinkListener(private val eventName: String) : AppsFlyerRequestListener {
        override fun onSuccess() {
            logMessage("appsflyer--> Event sent successfully: $eventName")
        }

        override fun onError(errorCode: Int, errorDesc: String) {
            logMessage("appsflyer--> Event failed to be sent:\nError code: $errorCode\nError description: $errorDesc")
        }
    }

    /**
     * Listener para recibir callbacks cuando se envía un evento de "deferred deep link" a través de AppsFlyer.
     */
    class DeferredDeepLinkListener : AppsFlyerRequestListener {
        override fun onSuccess() {
            logMessage("appsflyer--> Event sent successfully: deferred_deep_link_received")
        }

        override fun onError(errorCode: Int, errorDesc: String) {
            logMessage("appsflyer--> Event failed to be sent:\nError code: $errorCode\nError description: $errorDesc")
        }
    }
    /**
     * Listener para recibir callbacks cuando se envía un evento de "primeam vez abierta la app" a través de AppsFlyer.
     */
    class FirstOpenListener : AppsFlyerRequestListener {
        override fun onSuccess() {
            logMessage("appsflyer-->Event sent successfully first_open")
        }
        override fun onError(errorCode: Int, errorDesc: String) {
            logMessage("appsflyer-->Event failed to be sent:\nError code: " + errorCode + "\nError description: " + errorDesc)
        }
    }
    /**
     * Listener para recibir callbacks cuando se envía un evento de "Abrir App" a través de AppsFlyer.
     */
    class OpenAppListener : AppsFlyerRequestListener {
        override fun onSuccess() {
            logMessage("appsflyer-->Event sent successfully open_app")
        }
        override fun onError(errorCode: Int, errorDesc: String) {
            logMessage("appsflyer-->Event failed to be sent:\nError code: " + errorCode + "\nError description: " + errorDesc)
        }
    }

    /**
     * Listener para recibir callbacks cuando se envía un evento de "Recompensa al registrarse" a través de AppsFlyer.
     */
    class RewardSignupListener : AppsFlyerRequestListener {
        override fun onSuccess() {
            logMessage("appsflyer-->Event sent successfully reward_signup")
        }
        override fun onError(errorCode: Int, errorDesc: String) {
            logMessage("appsflyer-->Event failed to be sent:\nError code: " + errorCode + "\nError description: " + errorDesc)
        }
    }

    /**
     * Listener para recibir callbacks cuando se envía un evento de "Departamento" a través de AppsFlyer.
     */
    class DepartmentListener : AppsFlyerRequestListener {
        override fun onSuccess() {
            logMessage("appsflyer-->Event sent successfully department")
        }
        override fun onError(errorCode: Int, errorDesc: String) {
            logMessage("appsflyer-->Event failed to be sent:\nError code: " + errorCode + "\nError description: " + errorDesc)
        }
    }

    /**
     * Listener para recibir callbacks cuando se envía un evento de "Producto" a través de AppsFlyer.
     */
    class ProductListener : AppsFlyerRequestListener {
        override fun onSuccess() {
            logMessage("appsflyer-->Event sent successfully product")
        }
        override fun onError(errorCode: Int, errorDesc: String) {
            logMessage("appsflyer-->Event failed to be sent:\nError code: " + errorCode + "\nError description: " + errorDesc)
        }
    }

    /**
     * Listener para recibir callbacks cuando se envía un evento de "Iniciar Sesión" a través de AppsFlyer.
     */
    class SignInListener : AppsFlyerRequestListener {
        override fun onSuccess() {
            logMessage("appsflyer-->Event sent successfully sign_in")
        }
        override fun onError(errorCode: Int, errorDesc: String) {
            logMessage("appsflyer-->Event failed to be sent:\nError code: " + errorCode + "\nError description: " + errorDesc)
        }
    }

    /**
     * Listener para recibir callbacks cuando se envía un evento de "Tienda" a través de AppsFlyer.
     */
    class StoreListener : AppsFlyerRequestListener {
        override fun onSuccess() {
            logMessage("appsflyer-->Event sent successfully store")
        }
        override fun onError(errorCode: Int, errorDesc: String) {
            logMessage("appsflyer-->Event failed to be sent:\nError code: " + errorCode + "\nError description: " + errorDesc)
        }
    }

    /**
     * Listener para recibir callbacks cuando se envía un evento de "Subcategoría" a través de AppsFlyer.
     */
    class SubcategoryListener : AppsFlyerRequestListener {
        override fun onSuccess() {
            logMessage("appsflyer-->Event sent successfully subcategory")
        }
        override fun onError(errorCode: Int, errorDesc: String) {
            logMessage("appsflyer-->Event failed to be sent:\nError code: " + errorCode + "\nError description: " + errorDesc)
        }
    }

}
