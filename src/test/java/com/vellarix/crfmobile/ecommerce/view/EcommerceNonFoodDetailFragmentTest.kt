/*
 * A Robolectric test opens a non-food product's page from a shop category's product list.
 * ShopLaunch provides the launch and the list, and the test registers the P77 detail answer before
 * opening it. After the tap the test waits for the nav host's primary fragment and then for the
 * sellers list's adapter. It then checks the bound name, seller and offer count, and that the
 * page's view shows the name and seller.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.ecommerce.view.ShopLaunch.Companion.navHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testsupport.AppLaunch.Companion.waitFor
import android.widget.TextView
import com.vellarix.crfmobile.R
import testsupport.Finger
import org.robolectric.annotation.Config

/** A non-food product of a category's list, from the shop's categories, opens its page in the shop: name, seller and offers. */
@Config(qualifiers = "w411dp-h731dp")
@RunWith(AndroidJUnit4::class)
class EcommerceNonFoodDetailFragmentTest {

    private val shop = ShopLaunch()
    private val launch = shop.launch

    @After
    fun stop() = shop.close()

    @Test
    fun aNonFoodProductOfTheListOpensItsPage() {
        // The product's seller_name is the one expected in the seller field, and its SKU S77
        // carries two offers, one per seller.
        launch.answer("GET/ecommerce/products/pdp/P77", """{"product":{"product_id":"P77","name":"Televisor 50 pulgadas","seller_name":"Electro Sur",
            "description":"Pantalla LED","skus":[{"id":"S77","offers":[{"seller_name":"Electro Sur","app_price":"399,00 €"},
            {"seller_name":"Hogar Norte","app_price":"405,00 €"}],"pictograms":[]}]}}""")
        // product_id P77 matches the detail path answered above; the list's own price and stock
        // play no part in the checks.
        val activity = shop.productList("Televisores", "/electronica/tv/cat1/c",
            """{"product_id":"P77","sku_id":"S77","name":"Televisor 50 pulgadas","app_price":"399,00 €","catalog":"nonFood","document_type":"nonFood","units_in_stock":3}""")
        Finger.tap(activity.shownProduct().findViewById<TextView>(R.id.textName))
        shadowOf(Looper.getMainLooper()).idle()

        val page = waitFor { activity.navHost.childFragmentManager.primaryNavigationFragment as? EcommerceNonFoodDetailFragment }
        // The sellers adapter is set only after the detail has arrived, so waiting on it means the
        // fields below are already bound.
        waitFor { page.binding.recyclerSellers.adapter }
        assertEquals("Televisor 50 pulgadas", page.binding.textName.text.toString())
        assertEquals("Electro Sur", page.binding.textSellerName.text.toString())
        // One row per offer of S77: 2.
        assertEquals(2, page.binding.recyclerSellers.adapter!!.itemCount)
        // Beyond the binding's fields holding the text, the page's view must show it.
        Finger.seen(page.requireView(), "Televisor 50 pulgadas")
        Finger.seen(page.requireView(), "Electro Sur")
    }
}
