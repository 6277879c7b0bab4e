package com.vellarix.crfmobile.ecommerce.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import extras.ExtraKey
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A category opened in the shop: the backend's product list for it is drawn as product cards. */
@RunWith(AndroidJUnit4::class)
class EcommerceResultFragmentTest {

    @Before
    fun liveDataOnAnyThread() {
        ShopLaunch.liveDataOnAnyThread()
        // Earlier tests' stored login and signed-in client (MyAccountManager's companion) change the cart call: clear them.
        app.prefs2.PreferenceStore.clearLoginData(true)
        (ApplicationProvider.getApplicationContext<app.di.BaseApplication>().generatedComponent() as app.di.AppComponent).myAccountManager().clearAll()
    }

    @After
    fun stop() {
        BackendStandIn.stopServing()
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    private val milk = """{"category":{"display_name":"Leche"},"results":{"items":[
        {"product_id":"1001","sku_id":"S1001","name":"Leche entera","app_price":"0,89 €","catalog":"food","document_type":"food","units_in_stock":10},
        {"product_id":"2002","sku_id":"S2002","name":"Batidora de vaso","app_price":"39,99 €","catalog":"nonFood","document_type":"nonFood","units_in_stock":3}],
        "total_results":2}}"""

    @Test
    fun theCategoryShowsTheBackendsProductsAsCards() {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.method == "GET" && request.requestUrl!!.encodedPath.endsWith("/supermercado/leche/cat20011/c"))
                    MockResponse().setBody(milk)
                else MockResponse().setResponseCode(404)
        })
        val list = openCategory("/supermercado/leche/cat20011/c")
        val recycler: RecyclerView = list.binding.recyclerResult

        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((recycler.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(100)
        }
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 4000)

        assertEquals(2, recycler.adapter!!.itemCount)
        val names = (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.textName).text.toString() }
        assertEquals(listOf("Leche entera", "Batidora de vaso"), names)
        assertEquals("Leche (2)", list.binding.viewToolbarTittle.toolbarTitle.text.toString())
    }

    @Test
    fun aListTheBackendCannotGiveShowsTheEmptyState() {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setResponseCode(500)
        })
        val list = openCategory("/supermercado/leche/cat20011/c")

        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.binding.viewNoProductContainer.root.visibility == View.VISIBLE) break
            Thread.sleep(100)
        }

        assertEquals(View.VISIBLE, list.binding.viewNoProductContainer.root.visibility)
        assertEquals(0, list.binding.recyclerResult.adapter!!.itemCount)
    }

    @Test
    fun aProductAddedFromItsCardGoesToTheCart() {
        val sent = java.util.Collections.synchronizedList(ArrayList<String>())
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                sent += "${request.method} ${url.encodedPath}?${url.query}"
                return when {
                    url.encodedPath.endsWith("/supermercado/leche/cat20011/c") -> MockResponse().setBody(milk)
                    request.method == "POST" && url.encodedPath.endsWith("/cart/products") ->
                        MockResponse().setBody("""{"session_id":"s","result_quantity":1}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        })
        val list = openCategory("/supermercado/leche/cat20011/c")
        val recycler = list.binding.recyclerResult
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((recycler.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(100)
        }
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 4000)

        recycler.getChildAt(0).findViewById<View>(R.id.tv_add_button).performClick()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (sent.any { it.startsWith("POST") && it.contains("/cart/products") }) break
            Thread.sleep(100)
        }

        val request = sent.first { it.startsWith("POST") && it.contains("/cart/products") }
        assertTrue(request, request.contains("product_id=S1001") && request.contains("quantity=1"))
    }

    @Test
    fun aPeltaFenBannerScrolledIntoViewIsReportedOnce() {
        val events = java.util.Collections.synchronizedList(ArrayList<String>())
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                if (path.endsWith("/v1/event")) events += request.body.readUtf8()
                return if (path.endsWith("/supermercado/leche/cat20011/c")) MockResponse().setBody(milk.replace("\"catalog\":\"nonFood\"", "\"catalog\":\"peltafen\""))
                else MockResponse().setResponseCode(200).setBody("{}")
            }
        })
        val list = openCategory("/supermercado/leche/cat20011/c")
        val recycler = list.binding.recyclerResult
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((recycler.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(100)
        }
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 4000)
        recycler.scrollBy(0, 1)
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (events.any { it.contains("bannerViewed") }) break
            Thread.sleep(100)
        }

        assertEquals(1, events.count { it.contains("bannerViewed") })
    }

    private fun openCategory(urlRef: String): EcommerceResultFragment {
        val intent = Intent(ApplicationProvider.getApplicationContext(), EcommerceActivity::class.java)
            .putExtra(ExtraKey.ECOMMERCE_URL_REF.value(), urlRef)
        val activity = Robolectric.buildActivity(EcommerceActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.container) as androidx.navigation.fragment.NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as EcommerceResultFragment
    }
}
