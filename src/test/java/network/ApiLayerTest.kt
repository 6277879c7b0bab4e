/*
 * Builds Retrofit clients for production-style base URLs passed through BackendUrl.of. The tests
 * expect those requests to be recorded by the MockWebServer that the LocalServer rule wraps. Each
 * test enqueues canned responses, runs one call inside safeApiCall, and then takes the recorded
 * requests back in the order they arrived. A proxied PreferenceStore backed by a HashMap stands in
 * for the interceptor's token storage, so the test can see what was written.
 */
package network

import api.call.safeApiCall
import app.network.interceptor.AccessTokenInterceptor
import app.prefs.PreferenceStore
import com.evverel.core.data.datasource.remote.network.service.CarrefourApiService
import com.evverel.core.data.datasource.remote.network.service.GigyaApiService
import com.evverel.core.domain.model.common.ApiErrorException
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.lang.reflect.Proxy
import testsupport.LocalServer

/**
 * The core API's coroutine calls against a local server (base URL through BackendUrl, Deferred
 * through CoroutineCallAdapterFactory): a GET mapped into the model, a form POST as the service builds
 * it, safeApiCall's error path and the token AccessTokenInterceptor adds.
 */
@RunWith(RobolectricTestRunner::class)
class ApiLayerTest {

    /**
     * MockWebServer serves enqueued responses in order, one per request.
     */
    private val server = MockWebServer()

    @get:Rule
    val local = LocalServer(server)

    private val prefs = HashMap<String, String>()

    /** Only the string calls the interceptor makes are answered. */
    private val store = Proxy.newProxyInstance(
        PreferenceStore::class.java.classLoader, arrayOf(PreferenceStore::class.java)
    ) { _, method, args ->
        when (method.name) {
            "getString" -> prefs[args[0] as String] ?: ""
            "putString" -> { prefs[args[0] as String] = args[1] as String; null }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as PreferenceStore

    /**
     * Retrofit uses the first converter that accepts a type, so String bodies go through Scalars
     * as raw text and model types through Gson.
     */
    private fun retrofit(url: String, client: OkHttpClient = OkHttpClient()) = Retrofit.Builder()
        .baseUrl(BackendUrl.of(url))
        .client(client)
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * The default client has no interceptor.
     */
    private fun api(client: OkHttpClient = OkHttpClient()): CarrefourApiService =
        retrofit("https://pro.api.retail.example", client).create(CarrefourApiService::class.java)

    @Test
    fun jwtPostSendsTheFormTheServiceBuilds() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"id_token":"jwt-5"}"""))
        val gigya = retrofit("https://accounts.eu1.gigya.com").create(GigyaApiService::class.java)

        val result = safeApiCall { gigya.getJwtTokenAsync("login-1", "key-2") }

        assertEquals("jwt-5", result.getOrThrow().token)
        val request = server.takeRequest()
        assertEquals("POST /accounts.getJWT HTTP/1.1", request.requestLine)
        // Splits the form body on "&" and the first "=", URL-decoding each value, so the commas in
        // fields come back from their encoded form.
        val form = request.body.readUtf8().split("&").associate { it.substringBefore("=") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        assertEquals("login-1", form["login_token"])
        assertEquals("key-2", form["apiKey"])
        // The caller passes only the login token and API key; expiration and fields come from the
        // service declaration.
        assertEquals("1800", form["expiration"])
        assertEquals("data.GR,profile.email,data.DQ,data.acceptedCustomerPolicies,data.ID_ATG,profile.username", form["fields"])
    }

    @Test
    fun getIsMappedIntoTheModel() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"webviewsUrls":{"loansSFC":"https://loans.example/x"}}"""))

        val result = safeApiCall { api().credentialIntegration() }

        assertEquals("https://loans.example/x", result.getOrThrow().webViewsUrls?.loansSFC)
        val request = server.takeRequest()
        assertEquals("GET", request.method)
        assertEquals("/md-profileClientApp-v1/profileClient/credentialIntegration", request.path)
    }

    @Test
    fun errorStatusBecomesApiErrorException() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(503).setBody("""{"moreInfo":"DOWN"}"""))

        val error = safeApiCall { api().credentialIntegration() }.exceptionOrNull()

        assertTrue(error is ApiErrorException)
        assertEquals(503, (error as ApiErrorException).code)
        // The error body is kept as the raw response string.
        assertEquals("""{"moreInfo":"DOWN"}""", error.errorBody)
    }

    @Test
    fun accessTokenInterceptorFetchesStoresAndAddsTheToken() {
        // The first response answers the interceptor's token fetch, the second answers the ping.
        server.enqueue(MockResponse().setBody("""{"access_token":"tok-1"}"""))
        server.enqueue(MockResponse().setBody("{}"))
        // The interceptor gets api() with a plain client, so its own token request does not pass
        // through the interceptor again.
        val client = OkHttpClient.Builder().addInterceptor(AccessTokenInterceptor(store, api())).build()

        val response = runBlocking { safeApiCall { api(client).pingCarrefourAsync() } }

        assertTrue(response.isSuccess)
        // The token request reaches the server first, then the ping carrying the fetched token as
        // a Bearer header.
        assertEquals("/md-oauth-v1/token/anonymous", server.takeRequest().path)
        assertEquals("Bearer tok-1", server.takeRequest().getHeader("Authorization"))
        // Saved through the proxy's putString under "ANONYMOUS_TOKEN".
        assertEquals("tok-1", prefs["ANONYMOUS_TOKEN"])
    }
}
