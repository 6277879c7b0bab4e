package app.calrador

import app.rewards2.AccountRepository
import com.evverel.core.data.datasource.remote.network.service.PeltaFenApiService
import com.evverel.core.data.datasource.remote.network.service.PeltaFenEventApiService
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session5.SessionTokenLoader
import testsupport.LocalServer

/**
 * A store's banner list comes from the list endpoint (banners/.../homepage) with the shopper id the
 * session resolves, and is read into the list model.
 */
@RunWith(RobolectricTestRunner::class)
class PeltaFenRepositoryTest {

    private val server = MockWebServer()

    @get:Rule
    val local = LocalServer(server)

    /** Answers only the registration lookup the shopper id comes from. */
    private val account = Proxy.newProxyInstance(
        AccountRepository::class.java.classLoader, arrayOf(AccountRepository::class.java)
    ) { _, method, _ ->
        // Methods returning Result carry a mangled JVM name (getRegistration-<hash>) and return
        // the bare value of a success.
        if (method.name.startsWith("getRegistration")) "shopper-7"
        else throw UnsupportedOperationException(method.name)
    } as AccountRepository

    @Test
    fun bannerListOfAStoreComesFromTheListEndpoint() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"bannerList":[{"experienceId":"exp-1"}]}"""))
        val retrofit = local.retrofit("https://banners.retail.example")
        val repository = PeltaFenRepository(
            retrofit.create(PeltaFenApiService::class.java),
            retrofit.create(PeltaFenEventApiService::class.java),
            SessionTokenLoader(account, Dispatchers.Unconfined),
        )

        val result = repository.getBannerListByStoreId("store-3")

        assertEquals("exp-1", result.getOrThrow().bannerList!!.single()!!.experienceId)
        val path = server.takeRequest().path!!
        assertTrue(path, path.contains("/shopper-7/banners/mobile/homepage/banner?store=store-3"))
    }
}
