package com.vellarix.crfmobile.ecommerce.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.view.ShopLaunch.Companion.navHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The categories menu's offers category opens the offers page: one carousel per offer category
 * (the category's children), each filled from the backend's offers of that category.
 */
@Config(qualifiers = "w411dp-h731dp")
@RunWith(AndroidJUnit4::class)
class EcommerceOfferFragmentTest {

    private val shop = ShopLaunch()
    private val launch = shop.launch

    @After
    fun stop() {
        ShadowChoreographer.setPaused(false)
        shop.close()
    }

    @Test
    fun theMenusOffersCategoryOpensOneCarouselPerOfferCategory() {
        launch.answer("GET/ecommerce/offers/carousel", """{"category_name":"Lacteos","facet_promo_url":"/ofertas/lacteos",
            "items":[{"product_id":"p1","sku_id":"S1","name":"Leche entera","document_type":"food"},
                     {"product_id":"p2","sku_id":"S2","name":"Yogur natural","document_type":"food"}],
            "analytics":{"impressions":"[]"}}""")
        val rows = offersPage("""{"menu":[
            {"id":"c0","name":"Ofertas","behavior":"OFFERS","urlRel":"/supermercado/ofertas/c","childs":[
              {"id":"cat1","name":"Lacteos","urlRel":"/ofertas/lacteos"},{"id":"cat2","name":"Frutas","urlRel":"/ofertas/frutas"}]},
            {"id":"c2","name":"Bebidas","urlRel":"/bebidas"}]}""", 2)
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 4000)

        assertEquals(2, rows.childCount)
        val carousel = carousel(rows.getChildAt(0))
        assertEquals("Leche entera", carousel.getChildAt(0).findViewById<TextView>(R.id.textName).text.toString())
        // One carousel asked for each offer category (the requests run side by side).
        val asked = launch.backend.log.filter { it.contains("/ecommerce/offers/carousel") }
        assertTrue(asked.toString(), asked.size == 2 && listOf("cat1", "cat2").all { c -> asked.any { "navigation_id=$c" in it } })
    }

    /**
     * A carousel scrolled off the screen and back is drawn afresh; its "+" adds one more unit, and
     * the card then shows the cart's new quantity.
     */
    @Test
    fun aCarouselShownAgainAfterScrollingShowsTheQuantityItsPlusAdded() {
        launch.answer("GET/ecommerce/offers/carousel", """{"category_name":"Lacteos","facet_promo_url":"/ofertas/lacteos",
            "items":[{"product_id":"p1","sku_id":"S1","name":"Leche entera","document_type":"food","units_in_stock":10,"units_in_cart":1},
                     {"product_id":"p2","sku_id":"S2","name":"Yogur natural","document_type":"food","units_in_stock":10}],
            "analytics":{"impressions":"[]"}}""")
        launch.answer("PUT/cart/products", """{"result_quantity":2}""")
        val categories = (1..6).joinToString(",") { """{"id":"cat$it","name":"Oferta $it","urlRel":"/ofertas/o$it"}""" }
        val rows = offersPage("""{"menu":[
            {"id":"c0","name":"Ofertas","behavior":"OFFERS","urlRel":"/supermercado/ofertas/c","childs":[$categories]}]}""", 6)
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 4000)
        // A screen one carousel high, scrolled to the last one and back to the first.
        val height = rows.getChildAt(0).height
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, height)
        repeat(6) { rows.scrollBy(0, height) }
        repeat(6) { rows.scrollBy(0, -height) }

        fun card() = carousel(rows.findViewHolderForAdapterPosition(0)!!.itemView).getChildAt(0)
        Finger.tap(card().findViewById<View>(R.id.iv_increase_quantity))
        // As the clock runs the cart takes the unit, and the card, waiting on it, is drawn again.
        val card = waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            card().takeIf { launch.backend.log.any { it.startsWith("PUT /cart/products") } && it.findViewById<View>(R.id.lottie_loader).visibility == View.GONE }
        }
        assertEquals("Leche entera", card.findViewById<TextView>(R.id.textName).text.toString())
        assertEquals("2", card.findViewById<TextView>(R.id.et_quantity).text.toString())
    }

    /** A carousel card's "−" on its product's last pack takes the product out of the cart. */
    @Test
    fun aCarouselsMinusOnTheLastPackTakesTheProductOutOfTheCart() {
        launch.answer("GET/ecommerce/offers/carousel", """{"category_name":"Lacteos","facet_promo_url":"/ofertas/lacteos",
            "items":[{"product_id":"p1","sku_id":"S1","name":"Leche entera","document_type":"food","units_in_stock":10,"units_in_cart":1}],
            "analytics":{"impressions":"[]"}}""")
        launch.answer("DELETE/cart/products", "{}")
        val rows = offersPage("""{"menu":[
            {"id":"c0","name":"Ofertas","behavior":"OFFERS","urlRel":"/supermercado/ofertas/c","childs":[
              {"id":"cat1","name":"Lacteos","urlRel":"/ofertas/lacteos"}]}]}""", 1)
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 4000)
        fun card() = carousel(rows.getChildAt(0)).findViewHolderForAdapterPosition(0)!!.itemView

        // Leche entera's one pack: its "−" takes it out of the cart, and the card, drawn again once
        // the cart has answered, offers Add again.
        Finger.tap(card().findViewById<View>(R.id.iv_decrease_quantity))
        val card = waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            card().takeIf { launch.backend.log.any { it.startsWith("DELETE /cart/products?product_id=S1") } && it.findViewById<View>(R.id.lottie_loader).visibility == View.GONE }
        }
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.tv_add_button).visibility)
        assertTrue(launch.backend.log.none { it.startsWith("POST /cart/products") })
    }

    /** The menu's offers category opened on [menu], its page's carousel rows once [count] are in. */
    private fun offersPage(menu: String, count: Int): RecyclerView {
        val offers = shop.openFirstCategory(menu)
        assertEquals(EcommerceActivity::class.java.name, offers.component!!.className)
        // The carousels stretch their cards on every layout pass, which asks for another layout:
        // frames stay paused and the test lays the lists out itself.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(EcommerceActivity::class.java, offers).setup().get()
        val page = activity.navHost.childFragmentManager.primaryNavigationFragment as EcommerceOfferFragment
        val rows: RecyclerView = page.binding.offersRecycler
        waitFor { rows.adapter?.itemCount?.takeIf { it >= count } }
        return rows
    }

    /** The carousel of [row], laid out. */
    private fun carousel(row: View): RecyclerView {
        val carousel = row.findViewById<RecyclerView>(R.id.recyclerResult)
        carousel.measure(0, 0)
        carousel.layout(0, 0, 1080, 1000)
        return carousel
    }
}
