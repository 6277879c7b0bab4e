/*
 * Singleton that owns one lazily created Retrofit API per backend service type. When the object
 * initialises, it resolves the network dependencies through ServiceLocator and builds a single
 * HttpClientFactory. Each public lazy property calls a create helper that goes through
 * buildRetrofit. That method obtains a client builder for the type, adds scalar then Gson
 * converters, posts callbacks to the main looper and picks the base URL. Each service therefore
 * gets its own OkHttpClient, built on first access and cached afterwards. MainApplication's
 * instance must be available before this object is first touched.
 */
package network

import android.os.Handler
import android.os.Looper
import app.injection.ServiceLocator
import app.enums.ServiceType
import app.enums.ServiceType.*
import logging.Logger2
import app.prefs2.PreferenceStore as PreferencesManager
import com.vellarix.crfmobile.base.apigee.interfaces.ApiGeeRetrofitInterface
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.base.net.interfaces.RetrofitInterface
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitService {

    /** Callers reach the services through RetrofitService.instance. */
    val instance: RetrofitService get() = this

    /**
     * Although this is lazy, networkComponent's initializer reads it as soon as the object is
     * initialised, so it is resolved at that point.
     */
    private val application by lazy {
        MainApplication.requireInstance
    }

    private val networkComponent = ServiceLocator[application, NetworkComponent::class.java]

    private val interceptorRefreshCookie =
        networkComponent.interceptorRefreshCookie

    /**
     * This may be null; the factory accepts it as a nullable Interceptor.
     */
    private val flipperInterceptor = networkComponent.flipper.interceptor
    private val accessTokenInterceptor = networkComponent.accessTokenInterceptor
    private val refreshTokenAuthenticator = networkComponent.refreshTokenAuthenticator
    private val jwtRefreshInterceptor = networkComponent.jwtRefreshInterceptor
    private val localCache = networkComponent.sessionStore

    /**
     * A single factory is shared by every service, so they all use the same interceptor,
     * authenticator and pinner instances.
     */
    private val clientFactory = HttpClientFactory(interceptorRefreshCookie,
        flipperInterceptor,
        accessTokenInterceptor,
        refreshTokenAuthenticator,
        jwtRefreshInterceptor,
        localCache,
        networkComponent.certificatePinner)

    /**
     * By default a lazy delegate is synchronized, so concurrent first accesses build the Retrofit
     * instance only once.
     */
    val apigeeService: ApiGeeRetrofitInterface by lazy { createApigeeApi() }

    val anonymousService: ApiGeeRetrofitInterface by lazy { createAnonymousApi() }

    val extendedService: ApiGeeRetrofitInterface by lazy { createExtendedApi() }

    val myAccountService: ApiGeeRetrofitInterface by lazy { createMyAccountApi() }

    private val myAccountImageService: ApiGeeRetrofitInterface by lazy { createMyAccountImageApi() }

    val urlServiceAnonymousService: ApiGeeRetrofitInterface by lazy { createUrlServiceAnonymousApi() }

    /**
     * Both Carrefour services use MY_CARREFOUR and differ only in whether the refresh-cookie
     * interceptor is added.
     */
    val carrefourService: RetrofitInterface by lazy { createCarrefourRetrofit(false) }

    val carrefourCookieService: RetrofitInterface by lazy { createCarrefourRetrofit(true) }

    val gigyaService: RetrofitInterface by lazy { createGigyaRetrofit() }

    val urlService: RetrofitInterface by lazy { createUrlServiceRetrofit() }

    val finderService: RetrofitInterface by lazy { createFinderRetrofit() }

    val ecommerceService: RetrofitInterface by lazy { createEcommerceRetrofit() }

    val deydeService: RetrofitInterface by lazy { createDeydeRetrofit() }

    /** The service for calls made on a full URL (analytics hits). */
    fun getApiService(): RetrofitInterface = urlService

    /**
     * None of the ApiGee interfaces ever receive the refresh-cookie interceptor.
     */
    private fun createApiGeeService(type: ServiceType): ApiGeeRetrofitInterface {
        return buildRetrofit(type, false).create(ApiGeeRetrofitInterface::class.java)
    }

    private fun createRetrofitInterface(type: ServiceType, addRefreshCookieInterceptor: Boolean): RetrofitInterface {
        return buildRetrofit(type, addRefreshCookieInterceptor).create(RetrofitInterface::class.java)
    }

    private fun createCarrefourRetrofit(addRefreshCookieInterceptor: Boolean): RetrofitInterface {
        return createRetrofitInterface(MY_CARREFOUR, addRefreshCookieInterceptor)
    }

    private fun createAnonymousApi(): ApiGeeRetrofitInterface {
        return createApiGeeService(ANONYMOUS)
    }

    private fun createExtendedApi(): ApiGeeRetrofitInterface {
        return createApiGeeService(EXTENDED)
    }

    private fun createMyAccountApi(): ApiGeeRetrofitInterface {
        return createApiGeeService(MY_ACCOUNT)
    }

    private fun createMyAccountImageApi(): ApiGeeRetrofitInterface {
        return createApiGeeService(MY_ACCOUNT_IMAGE);
    }

    private fun createUrlServiceAnonymousApi(): ApiGeeRetrofitInterface {
        return createApiGeeService(URL_SERVICE_ANONYMOUS)
    }

    private fun createApigeeApi(): ApiGeeRetrofitInterface {
        return createApiGeeService(APIGEE)
    }

    private fun createGigyaRetrofit(): RetrofitInterface {
        return createRetrofitInterface(GIGYA, false)
    }

    private fun createUrlServiceRetrofit(): RetrofitInterface {
        return createRetrofitInterface(URL_SERVICE, false)
    }

    private fun createFinderRetrofit(): RetrofitInterface {
        // Of the types shown here, finder and ecommerce are the ones that add the refresh-cookie
        // interceptor.
        return createRetrofitInterface(FINDER, true)
    }

    private fun createEcommerceRetrofit(): RetrofitInterface {
        return createRetrofitInterface(ECOMMERCE, true)
    }

    private fun createDeydeRetrofit(): RetrofitInterface {
        return createRetrofitInterface(DEYDE, false)
    }

    private fun buildRetrofit(type: ServiceType, addRefreshCookieInterceptor: Boolean): Retrofit {
        // This is logged once per service, when its lazy property is first read.
        Logger2.log("RetrofitService : build")
        val builder = clientFactory.buildClient(type, addRefreshCookieInterceptor)
        // Retrofit tries converter factories in the order they are added. Scalars therefore claims
        // String and primitive bodies before Gson, which would otherwise accept any type.
        val retrofitBuilder = Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(builder.build())
            // Callbacks answer on the main thread, as Retrofit's Android platform does on a device.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        // The base URL is set last; Retrofit's build() requires one to be present.
        setBaseUrl(type, retrofitBuilder)
        return retrofitBuilder.build()
    }

    private fun setBaseUrl(type: ServiceType, builder: Retrofit.Builder) {
        when (type) {
            URL_SERVICE -> builder.baseUrl(BackendUrl.of("https://www.retail.example/rss/mobile/"))
            APIGEE, ANONYMOUS, URL_SERVICE_ANONYMOUS, EXTENDED, MY_ACCOUNT, MY_ACCOUNT_IMAGE ->
                builder.baseUrl(BackendUrl.of("https://pro.api.retail.example"))
            // The host is chosen only when gigyaService is first built. Because the result is
            // cached, later changes to either flag do not switch an existing service.
            GIGYA -> {
                // The CNAME host is used when either CNAME flag is stored as true
                val cnameValue =
                    PreferencesManager.getValue("gigyaCnamesToken", false) as Boolean
                // The CNAME host is used if either flag is true. If both are false, or absent and
                // so defaulting to false, the Gigya host is used.
                if (cnameValue || PreferencesManager.getValue("gigyaCaptchaNamesToken", false) as Boolean)
                    builder.baseUrl(BackendUrl.of("https://ss-mya-pand.retail.example"))
                else builder.baseUrl(BackendUrl.of("https://accounts.eu1.gigya.com"))
            }
            // Among the types shown, MY_CARREFOUR, ECOMMERCE and DEYDE fall through to the default
            // host.
            FINDER -> builder.baseUrl(BackendUrl.of("https://www.retail.example/search-api/"))
            else -> builder.baseUrl(BackendUrl.of("https://api.retail.example/"))
        }

    }
}
