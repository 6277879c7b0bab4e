/*
 * Two Robolectric tests go from a shop category's product list to a fashion product's page.
 * ShopLaunch serves the category and its one-product list, and each test first registers the
 * detail answer for F1. After the tap, both wait for the nav host's primary fragment and then for
 * the sizes list's adapter, because the page and its sizes arrive only after navigation and the
 * detail request. The first test checks the size rows' selection marks; the second checks which
 * SKU the cart request carries.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.os.Looper
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.view.ShopLaunch.Companion.navHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testsupport.AppLaunch.Companion.waitFor
import android.widget.TextView
import testsupport.Finger
import org.robolectric.annotation.Config

/** A fashion product of a category's list opens its page in the shop: name, its colour's sizes, one chosen there. */
@Config(qualifiers = "w411dp-h731dp")
@RunWith(AndroidJUnit4::class)
class EcommerceFashionDetailFragmentTest {

    /**
     * ShopLaunch owns the app launch and is closed after each test.
     */
    private val shop = ShopLaunch()
    /**
     * Used to register backend answers, keyed as method plus path, and to read the backend's
     * request log.
     */
    private val launch = shop.launch

    @After
    fun stop() = shop.close()

    @Test
    fun aFashionProductOfTheListOpensItsPageWhereAnAvailableSizeIsChosen() {
        // Blue is the selected and only colour, and it has two sizes, M available and L not, so
        // the page should list both rows.
        launch.answer("GET/ecommerce/products/pdp/F1", """{"product":{"product_id":"F1","name":"Camiseta basica","seller_name":"Carrefour",
            "selected_color":"blue","colors":[{"id":"blue","value":"Azul","images":[]}],
            "app_sizes":[{"color_id":"blue","sizes":[{"id":"M","value":"M","availability":true},{"id":"L","value":"L","availability":false}]}],
            "skus":[{"id":"S1","color":"blue","offers":[],"pictograms":[]}]}}""")
        // The list item's product_id F1 is the one whose detail path is answered above.
        val activity = shop.productList("Moda", "/moda/camisetas/cat1/c",
            """{"product_id":"F1","sku_id":"S1","name":"Camiseta basica","app_price":"9,99 €","catalog":"fashion","document_type":"fashion"}""")
        Finger.tap(activity.shownProduct().findViewById<TextView>(R.id.textName))
        // Idling lets the tap's queued navigation run before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // waitFor yields the block's first non-null value, so page and sizes are non-null from
        // here on.
        val page = waitFor { activity.navHost.childFragmentManager.primaryNavigationFragment as? EcommerceFashionDetailFragment }
        val sizes = waitFor { page.binding.recyclerSizes.takeIf { it.adapter != null } }
        assertEquals("Camiseta basica", page.binding.textName.text.toString())
        Finger.seen(page.requireView(), "Camiseta basica")
        // The unavailable size still gets a row: 2 means M and L.
        assertEquals(2, sizes.adapter!!.itemCount)

        // The unavailable size ignores the tap; the available one is marked chosen.
        fun row(position: Int): View = waitFor {
            Finger.onScreen(sizes)
            // A view holder exists only once the list has laid out and bound that position, which
            // is why the lookup is retried.
            sizes.findViewHolderForAdapterPosition(position)?.itemView
        }
        // The unavailable L is tapped first and the available M second; the assertions below check
        // the marks after both taps.
        Finger.tap(row(1))
        Finger.tap(row(0))
        shadowOf(Looper.getMainLooper()).idle()
        // The mark is hidden as INVISIBLE, not GONE, so an unchosen row keeps its space.
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.viewSelected).visibility)
        assertEquals(View.INVISIBLE, row(1).findViewById<View>(R.id.viewSelected).visibility)
    }

    /** A size chosen, Add puts that size of the colour in the cart. */
    @Test
    fun theSizeChosenIsTheOneAddedToTheCart() {
        // Both sizes are available here and each has its own SKU: S1 is M and S2 is L. The product
        // id sent to the cart therefore shows which size was chosen.
        launch.answer("GET/ecommerce/products/pdp/F1", """{"product":{"product_id":"F1","name":"Camiseta basica","seller_name":"Carrefour",
            "selected_color":"blue","colors":[{"id":"blue","value":"Azul","images":[]}],
            "app_sizes":[{"color_id":"blue","sizes":[{"id":"M","value":"M","availability":true},{"id":"L","value":"L","availability":true}]}],
            "skus":[{"id":"S1","color":"blue","size":"M","offers":[],"pictograms":[]},{"id":"S2","color":"blue","size":"L","offers":[],"pictograms":[]}]}}""")
        launch.answer("POST/cart/products", """{"result_quantity":1}""")
        // The list item still names S1, so an S2 in the cart request can only come from the size
        // tapped on the page.
        val activity = shop.productList("Moda", "/moda/camisetas/cat1/c",
            """{"product_id":"F1","sku_id":"S1","name":"Camiseta basica","app_price":"9,99 €","catalog":"fashion","document_type":"fashion"}""")
        Finger.tap(activity.shownProduct().findViewById<TextView>(R.id.textName))
        shadowOf(Looper.getMainLooper()).idle()
        val page = waitFor { activity.navHost.childFragmentManager.primaryNavigationFragment as? EcommerceFashionDetailFragment }
        val sizes = waitFor { page.binding.recyclerSizes.takeIf { it.adapter != null } }

        // Size L, then Add.
        Finger.tap(waitFor {
            // Position 1 is size L.
            Finger.onScreen(sizes)
            sizes.findViewHolderForAdapterPosition(1)?.itemView
        })
        // The Add control is the tv_add_button view inside the buy button's layout.
        Finger.tap(page.binding.buttonBuy.findViewById<View>(R.id.tv_add_button))

        val added = waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /cart/products") } }
        // The matched log line is the failure message, so a wrong product id shows the request
        // that was sent.
        assertTrue(added, "product_id=S2" in added)
    }
}
