package com.vellarix.crfmobile.ecommerce.view

import android.os.Bundle
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A non-food product's page in the shop: the backend's answer for the product fills its name, seller and offers. */
@RunWith(AndroidJUnit4::class)
class EcommerceNonFoodDetailFragmentTest {

    @After
    fun stop() = BackendStandIn.stopServing()

    @Test
    fun theProductPageShowsTheBackendsProduct() {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.method == "GET" && request.requestUrl!!.encodedPath.endsWith("ecommerce/products/pdp/P77"))
                    MockResponse().setBody("""{"product":{"product_id":"P77","name":"Televisor 50 pulgadas","seller_name":"Electro Sur",
                        "description":"Pantalla LED","skus":[{"id":"S77","offers":[{"seller_name":"Electro Sur","app_price":"399,00 €"},
                        {"seller_name":"Hogar Norte","app_price":"405,00 €"}],"pictograms":[]}]}}""")
                else MockResponse().setResponseCode(404)
        })
        val activity = Robolectric.buildActivity(EcommerceActivity::class.java).setup().get()
        val fragment = EcommerceNonFoodDetailFragment()
        fragment.arguments = Bundle().apply { putString("productId", "P77") }
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()

        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (fragment.binding.recyclerSellers.adapter != null) break
            Thread.sleep(100)
        }

        assertEquals("Televisor 50 pulgadas", fragment.binding.textName.text.toString())
        assertEquals("Electro Sur", fragment.binding.textSellerName.text.toString())
        assertEquals(2, fragment.binding.recyclerSellers.adapter!!.itemCount)
    }
}
