package com.vellarix.crfmobile.lists.view

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dialogs.ConfirmDialog
import app.ui.screens.ListsTabThreeFragment
import app.ui.screens.MyListDetailFragment
import app.ui.screens.MyProductsFragment
import com.vellarix.crfmobile.checkout.view.CheckoutFragmentHostActivity
import com.vellarix.crfmobile.home.view.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.composeRoot
import testsupport.AppLaunch.Companion.texts
import testsupport.AppLaunch.Companion.waitFor

/**
 * The home's lists route (the navigator's LISTAS: "notification_position" 1) opens the my-lists pager
 * on a signed-in client: my purchased products, the client's lists and a list's products.
 */
@RunWith(AndroidJUnit4::class)
class MyListsTabTest {

    private val launch = AppLaunch().signedIn().withClient()
    private var controller: ActivityController<HomeActivity>? = null

    /** The home's Compose screens are closed, so that no queued Compose work is left to the next test. */
    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        launch.close()
    }

    private fun openLists(): MyListsPagerFragment {
        val next = launch.launch().putExtra("notification_position", 1)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).also { controller = it }.setup().get()
        return waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? MyListsPagerFragment }
    }

    @Test
    fun myProductsShowTheClientsPurchasedProducts() {
        launch.answer("GET/ecommerce/lists/client-1/products", """{"id":"M1","name":"Mis productos comprados","items_quantity":2,
            "categories":[{"display_name":"Fruta","items":[{"product_id":"p1","sku_id":"s1","name":"Manzana golden","display_name":"Manzana golden"}]},
                          {"display_name":"Lácteos","items":[{"product_id":"p2","sku_id":"s2","name":"Leche entera","display_name":"Leche entera"}]}]}""")
        val pager = openLists()

        val products = waitFor { pager.childFragmentManager.fragments.filterIsInstance<MyProductsFragment>().firstOrNull()
            ?.takeIf { it.view != null } }
        val shown = waitFor {
            composeRoot(products.binding.offersComposeView)?.semanticsOwner?.unmergedRootSemanticsNode?.texts()
                ?.takeIf { t -> t.any { "Manzana golden" in it } }
        }
        assertTrue(shown.toString(), shown.any { "Leche entera" in it })
        assertEquals(View.GONE, products.binding.textTitleEmptyList.visibility)
    }

    @Test
    fun aTappedListShowsItsProductsAndNoEmptyView() {
        launch.answer("GET/ecommerce/users/client-1/lists", """{"customer_shopping_lists":[
            {"id":"L1","name":"Semana","items_quantity":3,"site":"food"},
            {"id":"L2","name":"Fiesta","items_quantity":0,"site":"food"}]}""")
        launch.answer("GET/ecommerce/lists/L1/products", """{"id":"L1","name":"Semana","items_quantity":1,"site":"food",
            "categories":[{"display_name":"Fruta","items":[{"product_id":"p1","sku_id":"s1","name":"Manzana golden","display_name":"Manzana golden"}]}]}""")
        val pager = openLists()
        pager.binding.tabHost.getTabAt(2)!!.select()

        val lists = waitFor {
            pager.childFragmentManager.fragments.filterIsInstance<ListsTabThreeFragment>().firstOrNull()
                ?.takeIf { it.view != null && it.binding.recyclerLists.childCount > 0 }
        }
        // The section header names the food lists with their count.
        assertEquals("Food lists (2)", lists.binding.lFood.text.toString())
        val row = (0 until lists.binding.recyclerLists.childCount).map { lists.binding.recyclerLists.getChildAt(it) }
            .first { texts(it).any { t -> t.startsWith("Semana") } }
        assertEquals(listOf("Semana (3)"), texts(row))
        row.performClick()

        val detail = waitFor { find(MyListDetailFragment::class.java, pager.childFragmentManager)
            ?.takeIf { it.view != null && it.binding.recyclerCategoriesProduct.adapter != null } }
        shadowOf(Looper.getMainLooper()).idle()
        detail.binding.root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        detail.binding.root.layout(0, 0, 1080, 1920)
        assertTrue(texts(detail.binding.recyclerCategoriesProduct).toString(),
            texts(detail.binding.recyclerCategoriesProduct).contains("Manzana golden"))
        assertEquals(View.GONE, detail.binding.textTitleProductsEmpty.visibility)
        assertEquals(View.GONE, detail.binding.textTitleEmptyList.visibility)
        assertFalse(detail.binding.textTitleErrorList.isShown)
    }

    @Test
    fun aListThatCannotBeLoadedShowsItsErrorAlone() {
        launch.answer("GET/ecommerce/users/client-1/lists", """{"customer_shopping_lists":[{"id":"L1","name":"Semana","items_quantity":3,"site":"food"}]}""")
        // No answer for the list's products: the request fails.
        val pager = openLists()
        pager.binding.tabHost.getTabAt(2)!!.select()
        val lists = waitFor {
            pager.childFragmentManager.fragments.filterIsInstance<ListsTabThreeFragment>().firstOrNull()
                ?.takeIf { it.view != null && it.binding.recyclerLists.childCount > 0 }
        }
        (0 until lists.binding.recyclerLists.childCount).map { lists.binding.recyclerLists.getChildAt(it) }
            .first { texts(it).any { t -> t.startsWith("Semana") } }.performClick()

        val detail = waitFor { find(MyListDetailFragment::class.java, pager.childFragmentManager)
            ?.takeIf { it.view != null && it.binding.errorList.visibility == View.VISIBLE } }
        shadowOf(Looper.getMainLooper()).idle()
        detail.binding.root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        detail.binding.root.layout(0, 0, 1080, 1920)
        assertTrue(detail.binding.textTitleErrorList.isShown)
        assertFalse(detail.binding.textTitleProductsEmpty.isShown)
    }

    @Test
    fun aListsDialogsOpenTheCartAndDeleteTheList() {
        launch.answer("GET/ecommerce/users/client-1/lists", """{"customer_shopping_lists":[{"id":"L1","name":"Semana","items_quantity":1,"site":"food"}]}""")
        launch.answer("GET/ecommerce/lists/L1/products", """{"id":"L1","name":"Semana","items_quantity":1,"site":"food",
            "categories":[{"display_name":"Fruta","items":[{"product_id":"p1","sku_id":"s1","name":"Manzana golden","display_name":"Manzana golden"}]}]}""")
        launch.answer("POST/ecommerce/orders/L1/cart", """{"items_added_count":1}""")
        launch.answer("DELETE/ecommerce/users/client-1/lists/L1", """{"id":"L1","name":"Semana"}""")
        val pager = openLists()
        pager.binding.tabHost.getTabAt(2)!!.select()
        val lists = waitFor {
            pager.childFragmentManager.fragments.filterIsInstance<ListsTabThreeFragment>().firstOrNull()
                ?.takeIf { it.view != null && it.binding.recyclerLists.childCount > 0 }
        }
        (0 until lists.binding.recyclerLists.childCount).map { lists.binding.recyclerLists.getChildAt(it) }
            .first { texts(it).any { t -> t.startsWith("Semana") } }.performClick()
        val detail = waitFor { find(MyListDetailFragment::class.java, pager.childFragmentManager)
            ?.takeIf { it.view != null && it.binding.recyclerCategoriesProduct.adapter != null } }
        val home = detail.requireActivity()
        while (shadowOf(home).nextStartedActivity != null) Unit

        // The whole list to the cart: the added-to-cart dialog's action opens the cart.
        assertEquals(listOf("Add all to cart"), texts(detail.binding.cardAddAllTop))
        detail.binding.cardAddAllTop.performClick()
        // (The list's loading dialogs show around it.)
        val added = waitFor { ShadowDialog.getShownDialogs().filterIsInstance<ConfirmDialog>().lastOrNull { it.isShowing } }
        added.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CheckoutFragmentHostActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)

        // Deleting the list: the confirm dialog's action sends the deletion.
        detail.binding.emptyListAction.performClick()
        val confirm = waitFor { ShadowDialog.getShownDialogs().filterIsInstance<ConfirmDialog>().lastOrNull { it !== added && it.isShowing } }
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { launch.backend.log.firstOrNull { it.startsWith("DELETE /ecommerce/users/client-1/lists/L1") } }
    }

    private fun <T : Fragment> find(type: Class<T>, fm: FragmentManager): T? =
        fm.fragments.filterIsInstance(type).firstOrNull()
            ?: fm.fragments.firstNotNullOfOrNull { f -> if (f.isAdded) find(type, f.childFragmentManager) else null }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
