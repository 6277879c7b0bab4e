/*
 * Checks the list-saving panel that a product card's heart opens. Each test answers the client's
 * lists and the save or create endpoints, opens a one-product category through ShopLaunch, and
 * taps the first card's favourite view. The panel is awaited through its visible flag, because it
 * appears only after the lists answer is handled. The assertions then read the request log for
 * what a save sent, or the panel's CustomerListAdapter and the on-screen positions of its views.
 */
package com.vellarix.crfmobile.ecommerce.view

import adapter.CustomerListAdapter
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.view.ShopLaunch.Companion.firstProduct
import com.vellarix.crfmobile.ecommerce.view.ShopLaunch.Companion.products
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger

/**
 * A product of a category's list, from the shop's categories, is saved to the client's list: its
 * heart opens the client's lists with the default one chosen, and saving sends the product there.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class FavouritesTest {

    private val shop = ShopLaunch()
    private val launch = shop.launch

    /**
     * Restores the LiveData executor and ends this test's launch.
     */
    @After
    fun stop() = shop.close()

    @Test
    fun aProductOfTheListIsSavedToTheClientsDefaultList() {
        // Two lists, with only l1 marked default_list, so the save has to choose l1 without any
        // list being tapped.
        launch.answer("GET/ecommerce/lists/mine", """{"customer_id":"client-1","customer_shopping_lists":[
            {"id":"l1","name":"Compra semanal","default_list":true,"site":"food"},{"id":"l2","name":"Fiesta","default_list":false,"site":"food"}]}""")
        launch.answer("POST/ecommerce/lists/products", "{}")
        val activity = shop.productList("Leche", "/supermercado/leche/cat20011/c",
            """{"product_id":"1001","sku_id":"S1001","name":"Leche entera","app_price":"0,89 €","catalog":"food","document_type":"food","units_in_stock":10}""")
        // Waits for the card and scrolls it into view. firstProduct then idles two seconds, since
        // the list only takes a tap a second after it starts.
        Finger.seen(activity.products(), "Leche entera")
        Finger.tap(activity.firstProduct().findViewById(R.id.favourite))

        // The client's lists, the default one chosen; saving sends the product to it.
        val panel = waitFor { activity.binding.favouriteComponent.takeIf { it.visible } }
        Finger.seen(panel, "Compra semanal")
        Finger.seen(panel, "Fiesta")
        Finger.tap(panel.findViewById(R.id.btn_save_list))
        val saved = waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /ecommerce/lists/products") } }
        // The body must name list l1 and product 1001, and must not name l2. The message argument
        // is the request itself, so a failure prints it.
        assertTrue(saved, saved.contains("l1") && !saved.contains("l2") && saved.contains("1001"))
    }

    @Test
    fun aListCreatedInTheListsPanelShowsThere() {
        // A single default list to start with, so the created list is the only addition.
        launch.answer("GET/ecommerce/lists/mine", """{"customer_id":"client-1","customer_shopping_lists":[{"id":"l1","name":"Compra semanal","default_list":true,"site":"food"}]}""")
        // Creating answers the new list l3. The panel is then expected to re-read the lists, whose
        // answer follows.
        launch.answer("POST/ecommerce/users/client-1/lists", """{"id":"l3","name":"Cumple","site":"food"}""")
        launch.answer("GET/ecommerce/users/client-1/lists", """{"customer_shopping_lists":[
            {"id":"l1","name":"Compra semanal","default_list":true,"site":"food"},{"id":"l3","name":"Cumple","site":"food"}]}""")
        val activity = shop.productList("Leche", "/supermercado/leche/cat20011/c",
            """{"product_id":"1001","sku_id":"S1001","name":"Leche entera","app_price":"0,89 €","catalog":"food","document_type":"food","units_in_stock":10}""")
        Finger.seen(activity.products(), "Leche entera")
        Finger.tap(activity.firstProduct().findViewById(R.id.favourite))
        val panel = waitFor { activity.binding.favouriteComponent.takeIf { it.visible } }
        val lists = panel.findViewById<RecyclerView>(R.id.recycler_list)
        // Index 1 of getLocationOnScreen's [x, y] result, the view's top edge in screen pixels.
        fun top(view: android.view.View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
        // The panel's title heads it, above its lists.
        assertTrue(top(Finger.seen(panel, "Add to list")) < top(Finger.seen(panel, "Compra semanal")))

        // The new-list field under the lists: a name typed and confirmed creates the list.
        val footer = lists.getChildAt(lists.childCount - 1)
        // Tapping ly_add_list opens the name field in the footer row, which is the last child of
        // the lists.
        Finger.tap(footer.findViewById(R.id.ly_add_list))
        footer.findViewById<EditText>(R.id.tv_name_list).setText("Cumple")
        val create = footer.findViewById<android.view.View>(R.id.btn_create_list)
        // The button's shorter side must reach 48 dp in pixels: at density 2, both width and
        // height must be at least 96 px.
        assertTrue(minOf(create.width, create.height) >= 48 * create.resources.displayMetrics.density)
        Finger.tap(create)
        // Waits for the create request first, then polls the adapter for the refreshed lists.
        waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /ecommerce/users/client-1/lists") } }
        // Polls the adapter's currentList until "Cumple" appears, then checks its order against
        // the re-read answer.
        val names = waitFor { (lists.adapter as CustomerListAdapter).currentList.map { it.name }.takeIf { "Cumple" in it } }
        assertEquals(listOf("Compra semanal", "Cumple"), names)
        Finger.seen(panel, "Cumple")
    }
}
