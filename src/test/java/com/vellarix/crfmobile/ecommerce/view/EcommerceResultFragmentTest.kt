/*
 * Drives the shop's product list for one category through ShopLaunch. Each test registers JSON
 * answers (or leaves the category's GET unanswered), opens the list through the home's first
 * category, and then reads the RecyclerView or the backend's request log. Answers arrive off the
 * main thread, so the tests read the list only after shownProduct or waitFor has seen the adapter
 * fill. The shared milk items feed most tests, and the banner test rewrites one of them.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.view.ShopLaunch.Companion.productList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger
import org.robolectric.annotation.Config

/**
 * A category tapped on the shop's categories page: the backend's product list for it is drawn as
 * product cards (or the empty state), a signed-in client's add button puts the product in the cart, and
 * a banner card scrolled into view is reported.
 */
@Config(qualifiers = "w411dp-h731dp")
@RunWith(AndroidJUnit4::class)
class EcommerceResultFragmentTest {

    /**
     * A new ShopLaunch per test instance; its init makes LiveData post inline, and close undoes
     * that before ending the launch.
     */
    private val shop = ShopLaunch()
    private val launch = shop.launch

    @After
    fun stop() {
        shop.close()
        // Runs whatever the closed launch still had queued on the main looper, so it cannot spill
        // into the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Two items without surrounding brackets, so productList can splice them into its items array;
     * the first is food and the second nonFood.
     */
    private val milk = """{"product_id":"1001","sku_id":"S1001","name":"Leche entera","app_price":"0,89 €","catalog":"food","document_type":"food","units_in_stock":10},
        {"product_id":"2002","sku_id":"S2002","name":"Batidora de vaso","app_price":"39,99 €","catalog":"nonFood","document_type":"nonFood","units_in_stock":3}"""

    @Test
    fun theCategoryShowsTheBackendsProductsAsCards() {
        // total = 2 becomes the answer's total_results, which the header is then expected to show.
        val activity = shop.productList("Leche", "/supermercado/leche/cat20011/c", milk, total = 2)
        val recycler = activity.productList.binding.recyclerResult

        // Each card's name read on screen, the list scrolled to it.
        val names = listOf(0, 1).map { activity.shownProduct(it).findViewById<TextView>(R.id.textName).also(Finger::onScreen).text.toString() }
        assertEquals(2, recycler.adapter!!.itemCount)
        assertEquals(listOf("Leche entera", "Batidora de vaso"), names)
        // The header joins the display name with total_results: "Leche" and 2 give "Leche (2)".
        assertEquals("Leche (2)", Finger.seen(recycler, "Leche (2)").text.toString())
    }

    @Test
    fun aListTheBackendCannotGiveShowsTheEmptyState() {
        // With null, productList registers no answer for the category URL, so the list gets no
        // products from the backend.
        val list = shop.productList("Leche", "/supermercado/leche/cat20011/c", null).productList

        // The empty state is shown asynchronously, so the test waits for its container to become
        // visible before checking the adapter.
        waitFor { list.binding.viewNoProductContainer.root.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(0, list.binding.recyclerResult.adapter!!.itemCount)
        assertEquals("No products to show", list.binding.viewNoProductContainer.initTitle.text.toString())
        Finger.seen(list.requireView(), "No products to show")
    }

    @Test
    fun aSignedInClientsAddButtonPutsTheProductInTheCart() {
        // Registered before the list opens, so the answer already exists whenever the tap sends
        // the request.
        launch.answer("POST/cart/products", """{"result_quantity":1}""")
        val activity = shop.productList("Leche", "/supermercado/leche/cat20011/c", milk, total = 2)

        Finger.tap(activity.shownProduct().findViewById<View>(R.id.tv_add_button))

        // The request is logged on the backend's thread, so waitFor polls the log. The parameter
        // must carry the first card's sku_id, S1001, not its product_id, 1001.
        val added = waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /cart/products") } }
        assertTrue(added, "product_id=S1001" in added)
    }

    @Test
    fun aPeltaFenBannerScrolledIntoViewIsReportedOnce() {
        // The event endpoint answers an empty object so that reporting the banner succeeds.
        launch.answer("POST/v1/event", "{}")
        // Setting the second item's catalog to "peltafen" makes that card the banner; the first
        // item stays a food product.
        val activity = shop.productList("Leche", "/supermercado/leche/cat20011/c",
            milk.replace("\"catalog\":\"nonFood\"", "\"catalog\":\"peltafen\""), total = 2)
        // Waits until both items are in the adapter and lays out position 1, the banner card.
        activity.shownProduct(1)
        val recycler = activity.productList.binding.recyclerResult

        // A one-pixel scroll sends the list a scroll event once the banner card is laid out.
        recycler.scrollBy(0, 1)
        waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /v1/event") && "bannerViewed" in it } }
        // Idling again after the first report lets any second report from the same scroll reach
        // the log before the count.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, launch.backend.log.count { it.startsWith("POST /v1/event") && "bannerViewed" in it })
    }

    @Test
    fun aListWhoseAnswerHasNoBreadcrumbStillOpensItsSubcategory() {
        // An answer with an empty breadcrumb and one child link. The child's category_url gets its
        // own single-product answer on the next line.
        launch.answer("GET/supermercado/leche/cat20011/c", """{"category":{"display_name":"Leche"},"breadcrumb":{"items":[]},
            "child_links":{"items":[{"display_name":"Leche sin lactosa","id":"c2","category_url":"/supermercado/leche/sin-lactosa/cat20012/c"}]},
            "results":{"items":[$milk],"total_results":2}}""")
        launch.answer("GET/supermercado/leche/sin-lactosa/cat20012/c", """{"category":{"display_name":"Leche sin lactosa"},
            "results":{"items":[{"product_id":"3003","sku_id":"S3003","name":"Leche sin lactosa","app_price":"1,19 €","catalog":"food","document_type":"food","units_in_stock":5}],"total_results":1}}""")
        // Passes null because the answer above is already registered; items here would make
        // productList register its own body for the same path.
        val activity = shop.productList("Leche", "/supermercado/leche/cat20011/c", null)
        // Waiting for position 1 shows that the category's two-item answer has been applied.
        activity.shownProduct(1)
        val links = activity.productList.binding.recyclerChildLinks

        // Taps the first child link once its view holder exists.
        Finger.tap(waitFor { links.findViewHolderForAdapterPosition(0)?.itemView })
        val recycler = activity.productList.binding.recyclerResult
        // A count of 1 means the subcategory's single-product answer has replaced the two-item
        // list.
        waitFor { recycler.adapter!!.itemCount.takeIf { it == 1 } }

        assertEquals("Leche sin lactosa", activity.shownProduct(0).findViewById<TextView>(R.id.textName).also(Finger::onScreen).text.toString())
    }
}
