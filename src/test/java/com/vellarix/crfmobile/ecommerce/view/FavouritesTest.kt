package com.vellarix.crfmobile.ecommerce.view

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.view.ShopLaunch.Companion.firstProduct
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppLaunch.Companion.waitFor

/**
 * A product of a category's list, from the shop's categories, is saved to the client's list: its
 * heart opens the client's lists with the default one chosen, and saving sends the product there.
 */
@RunWith(AndroidJUnit4::class)
class FavouritesTest {

    private val shop = ShopLaunch()
    private val launch = shop.launch

    @After
    fun stop() = shop.close()

    @Test
    fun aProductOfTheListIsSavedToTheClientsDefaultList() {
        launch.answer("GET/ecommerce/lists/mine", """{"customer_id":"client-1","customer_shopping_lists":[
            {"id":"l1","name":"Compra semanal","default_list":true,"site":"food"},{"id":"l2","name":"Fiesta","default_list":false,"site":"food"}]}""")
        launch.answer("POST/ecommerce/lists/products", "{}")
        val activity = shop.productList("Leche", "/supermercado/leche/cat20011/c",
            """{"product_id":"1001","sku_id":"S1001","name":"Leche entera","app_price":"0,89 €","catalog":"food","document_type":"food","units_in_stock":10}""")
        activity.firstProduct().findViewById<View>(R.id.favourite).performClick()

        // The client's lists, the default one chosen; saving sends the product to it.
        waitFor { activity.binding.favouriteComponent.takeIf { it.visible } }
        activity.binding.favouriteComponent.findViewById<View>(R.id.btn_save_list).performClick()
        val saved = waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /ecommerce/lists/products") } }
        assertTrue(saved, saved.contains("l1") && !saved.contains("l2") && saved.contains("1001"))
    }
}
