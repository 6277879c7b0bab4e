package com.vellarix.crfmobile.ecommerce.view

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.repository3.MyAccountManager
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.view.ShopLaunch.Companion.navHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger
import org.robolectric.annotation.Config

/**
 * A review written from a food product's detail (shop categories -> a category -> a product -> the
 * review icon): the form sends once title, stars and score are given, and the sent review goes back
 * to the product.
 */
@Config(qualifiers = "w411dp-h731dp")
@RunWith(AndroidJUnit4::class)
class EcommerceSendReviewFragmentTest {

    private val shop = ShopLaunch()
    private val launch = shop.launch

    @After
    fun stop() {
        shop.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aReviewWrittenFromTheProductIsSentAndGoesBackToIt() {
        launch.answer("GET/ecommerce/products/pdp-food/1001", """{"product":{"product_id":"1001","sku_id":"S1001",
            "name":"Aceite de oliva","offer":{"app_price":"4,99 €","units_in_stock":10}}}""")
        launch.answer("POST/ecommerce/products/reviews", "\"ok\"")
        val activity = shop.productList("Aceite", "/supermercado/aceite/cat1/c",
            """{"product_id":"1001","sku_id":"S1001","name":"Aceite de oliva","app_price":"4,99 €","catalog":"food","document_type":"food","units_in_stock":10}""")
        Finger.tap(activity.shownProduct().findViewById<TextView>(R.id.textName))
        shadowOf(Looper.getMainLooper()).idle()
        val detail = activity.navHost.childFragmentManager.primaryNavigationFragment as EcommerceDetailsFragment
        waitFor { detail.mPresenter.product }

        // A signed-in client: the detail asks its host, the shop, to open the review form.
        assertTrue(MyAccountManager.isLoggedIn())
        Finger.tap(detail.binding.ratingDetails.icon)
        shadowOf(Looper.getMainLooper()).idle()
        val form = activity.navHost.childFragmentManager.primaryNavigationFragment as EcommerceSendReviewFragment
        val view = form.requireView()
        assertEquals("Aceite de oliva", view.findViewById<TextView>(R.id.tv_product_name).text.toString())
        Finger.seen(view, "Aceite de oliva")
        val send = view.findViewById<Button>(R.id.btn_send)
        // The untouched form cannot be sent.
        assertFalse(send.isEnabled)
        assertEquals("Send", send.text.toString())
        view.findViewById<EditText>(R.id.et_title).setText("Muy bueno")
        view.findViewById<RatingBar>(R.id.rb_rating).rating = 4f
        // Title and stars alone are not enough: a score option must be chosen too.
        assertFalse(send.isEnabled)
        Finger.tap(view.findViewById<TextView>(R.id.tv_score_8))
        assertTrue(send.isEnabled)
        Finger.tap(send)

        val sent = waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /ecommerce/products/reviews") } }
        assertTrue(sent, sent.contains("\"title\":\"Muy bueno\"") && sent.contains("\"assessment\":4")
            && sent.contains("\"nps_assessment\":8") && sent.contains("\"product_id\":\"1001\""))
        waitFor { (activity.navHost.childFragmentManager.primaryNavigationFragment as? EcommerceDetailsFragment) }
    }
}
