package com.vellarix.crfmobile.ecommerce.view

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import com.evverel.core.data.datasource.remote.network.response.ecommerce.IdCatAndUrlRel
import com.vellarix.crfmobile.R
import extras.ExtraKey
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The offers page: one carousel per offer category, each filled from the backend's offers of that category. */
@RunWith(AndroidJUnit4::class)
class EcommerceOfferFragmentTest {

    @Before
    fun liveDataOnAnyThread() {
        // The carousels stretch their cards on every layout pass, which asks for another layout:
        // frames stay paused and the test lays the lists out itself.
        ShadowChoreographer.setPaused(true)
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        app.prefs2.PreferenceStore.clearLoginData(true)
        (ApplicationProvider.getApplicationContext<app.di.BaseApplication>().generatedComponent() as app.di.AppComponent).myAccountManager().clearAll()
    }

    @After
    fun stop() {
        BackendStandIn.stopServing()
        ShadowChoreographer.setPaused(false)
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    private fun offers(name: String, vararg products: String) = """{"category_name":"$name","facet_promo_url":"/ofertas/$name",
        "items":[${products.mapIndexed { i, p -> """{"product_id":"$name$i","sku_id":"S$name$i","name":"$p","document_type":"food"}""" }.joinToString(",")}],
        "analytics":{"impressions":"[]"}}"""

    @Test
    fun theOffersPageShowsEachCategorysOffersInItsOrder() {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                return when {
                    url.encodedPath.endsWith("/ecommerce/offers/carousel") && url.queryParameter("navigation_id") == "cat1" ->
                        MockResponse().setBody(offers("lacteos", "Leche entera", "Yogur natural"))
                    url.encodedPath.endsWith("/ecommerce/offers/carousel") && url.queryParameter("navigation_id") == "cat2" ->
                        MockResponse().setBody(offers("frutas", "Manzana"))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        })
        val intent = Intent(ApplicationProvider.getApplicationContext(), EcommerceActivity::class.java)
            .putExtra(ExtraKey.ECOMMERCE_URL_REF.value(), "/supermercado/ofertas/cat20968591/c")
            .putExtra(ExtraKey.ECOMMERCE_BEHAVIOR.value(), "OFFERS")
            .putExtra(ExtraKey.ECOMMERCE_CUSTOM_ACTIVITY.value(), true)
            .putParcelableArrayListExtra(ExtraKey.ECOMMERCE_ID_CAT_AND_URL_LIST.value(),
                arrayListOf(IdCatAndUrlRel("cat1", "/ofertas/lacteos"), IdCatAndUrlRel("cat2", "/ofertas/frutas")))
        val activity = Robolectric.buildActivity(EcommerceActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.container) as androidx.navigation.fragment.NavHostFragment
        val page = host.childFragmentManager.primaryNavigationFragment as EcommerceOfferFragment
        val rows: RecyclerView = page.binding.offersRecycler

        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((rows.adapter?.itemCount ?: 0) > 1) break
            Thread.sleep(100)
        }
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 4000)

        val titles = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvTittle).text.toString() }
        assertEquals(listOf("Lacteos", "Frutas"), titles)
        val carousel = rows.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerResult)
        carousel.measure(0, 0)
        carousel.layout(0, 0, 1080, 1000)
        assertEquals(2, carousel.adapter!!.itemCount)
        assertEquals("Leche entera", carousel.getChildAt(0).findViewById<TextView>(R.id.textName).text.toString())
    }
}
