/*
 * Opens a one-product food category through ShopLaunch, taps the card's name, and checks the
 * EcommerceDetailsFragment that becomes the nav host's primary fragment. The detail's own GET is
 * answered with a longer name and an offer price. Because that name differs from the card's,
 * seeing it shows the detail's answer was used. The last wait only checks that the detail
 * requested the product's reviews, which no answer is registered for.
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

/**
 * A product of a category's list, opened from the shop's categories: the food detail shows the
 * backend's product with its price and asks for its reviews.
 */
@Config(qualifiers = "w411dp-h731dp")
@RunWith(AndroidJUnit4::class)
class ProductDetailTest {

    private val shop = ShopLaunch()
    private val launch = shop.launch

    @After
    fun stop() = shop.close()

    @Test
    fun aFoodProductOfTheListShowsItsPriceAndAsksForItsReviews() {
        // The detail's answer; its name differs from the card's "Leche entera".
        launch.answer("GET/ecommerce/products/pdp-food/1001", """{"product":{"product_id":"1001","sku_id":"S1001",
            "name":"Leche entera Pelsa 1 l","measure_unit":"l","offer":{"app_price":"0,89 €","price_per_unit":"0,89 €","units_in_stock":10}}}""")
        val activity = shop.productList("Leche", "/supermercado/leche/cat20011/c",
            """{"product_id":"1001","sku_id":"S1001","name":"Leche entera","app_price":"0,89 €","catalog":"food","document_type":"food","units_in_stock":10}""")
        Finger.tap(activity.shownProduct().findViewById<TextView>(R.id.textName))
        // Runs the navigation to the detail so it is the primary fragment when read.
        shadowOf(Looper.getMainLooper()).idle()

        val detail = activity.navHost.childFragmentManager.primaryNavigationFragment as EcommerceDetailsFragment
        // The price is filled asynchronously, so the test waits until it is not empty before
        // comparing.
        waitFor { detail.binding.price.tvPrice.text.takeIf { it.isNotEmpty() } }
        assertEquals("Leche entera Pelsa 1 l", Finger.seen(detail.requireView(), "Leche entera Pelsa 1 l").text.toString())
        assertEquals("0,89 €", detail.binding.price.tvPrice.text.toString())
        Finger.seen(detail.requireView(), "0,89 €")
        // The reviews request uses the product_id, 1001, in its path.
        waitFor { launch.backend.log.firstOrNull { it.startsWith("GET /ecommerce/products/1001/reviews") } }
    }
}
