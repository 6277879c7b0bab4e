package com.vellarix.crfmobile.ecommerce.view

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
import org.robolectric.shadows.ShadowChoreographer
import testsupport.AppLaunch.Companion.waitFor
import org.robolectric.annotation.Config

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
        val offers = shop.openFirstCategory("""{"menu":[
            {"id":"c0","name":"Ofertas","behavior":"OFFERS","urlRel":"/supermercado/ofertas/c","childs":[
              {"id":"cat1","name":"Lacteos","urlRel":"/ofertas/lacteos"},{"id":"cat2","name":"Frutas","urlRel":"/ofertas/frutas"}]},
            {"id":"c2","name":"Bebidas","urlRel":"/bebidas"}]}""")
        assertEquals(EcommerceActivity::class.java.name, offers.component!!.className)
        // The carousels stretch their cards on every layout pass, which asks for another layout:
        // frames stay paused and the test lays the lists out itself.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(EcommerceActivity::class.java, offers).setup().get()
        val page = activity.navHost.childFragmentManager.primaryNavigationFragment as EcommerceOfferFragment
        val rows: RecyclerView = page.binding.offersRecycler
        waitFor { rows.adapter?.itemCount?.takeIf { it > 1 } }
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 4000)

        assertEquals(2, rows.childCount)
        val carousel = rows.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerResult)
        carousel.measure(0, 0)
        carousel.layout(0, 0, 1080, 1000)
        assertEquals("Leche entera", carousel.getChildAt(0).findViewById<TextView>(R.id.textName).text.toString())
        // One carousel asked for each offer category (the requests run side by side).
        val asked = launch.backend.log.filter { it.contains("/ecommerce/offers/carousel") }
        assertTrue(asked.toString(), asked.size == 2 && listOf("cat1", "cat2").all { c -> asked.any { "navigation_id=$c" in it } })
    }
}
