package com.vellarix.crfmobile.ecommerce.view

import android.content.Intent
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.navigation.fragment.NavHostFragment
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The food detail on its own (EcommerceDetailProductActivity, as lists and the finder open it) returns the product on back; from the shop: ProductDetailTest. */
@RunWith(AndroidJUnit4::class)
class EcommerceDetailsFragmentTest {

    @Before
    fun liveDataOnAnyThread() {
        ShopLaunch.liveDataOnAnyThread()
        app.prefs2.PreferenceStore.clearLoginData(true)
    }

    @After
    fun stop() {
        BackendStandIn.stopServing()
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    private val milkDetail = """{"product":{"product_id":"1001","sku_id":"S1001","name":"Leche entera Pelsa 1 l",
        "offer":{"price":"0,89 €","price_per_unit":"0,89 €","units_in_stock":10}}}"""

    @Test
    fun theDetailOpenedOnItsOwnReturnsTheProductOnBack() {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.requestUrl!!.encodedPath.endsWith("/ecommerce/products/pdp-food/1001")) MockResponse().setBody(milkDetail)
                else MockResponse().setResponseCode(404)
        })
        val intent = Intent(ApplicationProvider.getApplicationContext(), EcommerceDetailProductActivity::class.java)
            .putExtra("productId", "1001").putExtra("productType", "food").putExtra("productSite", "food")
        val activity = Robolectric.buildActivity(EcommerceDetailProductActivity::class.java, intent).setup().get()
        val detail = activity.supportFragmentManager.findFragmentById(R.id.container) as EcommerceDetailsFragment
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (detail.binding.toolbarWithBack.toolbarTitle.text.isNotEmpty()) break
            Thread.sleep(100)
        }

        activity.onBackPressedDispatcher.onBackPressed()

        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
        val returned = shadowOf(activity).resultIntent.getStringExtra("PRODUCT_UPDATED")!!
        org.junit.Assert.assertTrue(returned, returned.contains("\"product_id\":\"1001\""))
    }
}
