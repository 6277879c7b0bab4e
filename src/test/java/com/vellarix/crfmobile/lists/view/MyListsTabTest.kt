package com.vellarix.crfmobile.lists.view

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import adapter.CustomerListAdapter
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dialogs.ConfirmDialog
import app.ui.screens.ListsTabThreeFragment
import app.ui.screens.MyListDetailFragment
import app.ui.screens.MyProductsFragment
import app.ui.screens.ShoppingListFragment
import backend.BackendStandIn
import com.lansano.otpublishers.headless.R as OtR
import com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.UcPreferenceCenterFragment
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.categories_menu.view.EcommerceCategoriesFragment
import com.vellarix.crfmobile.ecommerce.view.FavoriteListViewComponent
import com.vellarix.crfmobile.checkout.view.CheckoutFragmentHostActivity
import com.vellarix.crfmobile.home.view.HomeActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.composeRoot
import testsupport.AppLaunch.Companion.texts
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger

/**
 * The home's lists route (the navigator's LISTAS: "notification_position" 1) opens the my-lists pager
 * on a signed-in client: my purchased products, the client's lists and a list's products.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        waitFor {
            composeRoot(products.binding.offersComposeView)?.semanticsOwner?.unmergedRootSemanticsNode?.texts()
                ?.takeIf { t -> t.any { "Manzana golden" in it } }
        }
        Finger.onScreen(shown(products.binding.offersComposeView, "Manzana golden"), products.binding.offersComposeView)
        // The list scrolls itself: the next category comes into view as the user scrolls down.
        fun SemanticsNode.vertical(): SemanticsNode? = takeIf { config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
            ?: children.firstNotNullOfOrNull { it.vertical() }
        val list = composeRoot(products.binding.offersComposeView)!!.semanticsOwner.unmergedRootSemanticsNode.vertical()!!
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 2000f)
        waitFor { composeRoot(products.binding.offersComposeView)!!.semanticsOwner.unmergedRootSemanticsNode.texts()
            .takeIf { t -> t.any { "Leche entera" in it } } }
        Finger.onScreen(shown(products.binding.offersComposeView, "Leche entera"), products.binding.offersComposeView)
        assertEquals(View.GONE, products.binding.textTitleEmptyList.visibility)
    }

    @Test
    fun aTappedListShowsItsProductsAndNoEmptyView() {
        launch.answer("GET/ecommerce/users/client-1/lists", """{"customer_shopping_lists":[
            {"id":"L1","name":"Semana","items_quantity":3,"site":"food"},
            {"id":"L2","name":"Fiesta","items_quantity":0,"site":"food"}]}""")
        launch.answer("GET/ecommerce/lists/L1/products", """{"id":"L1","name":"Semana","items_quantity":2,"site":"food",
            "categories":[{"display_name":"Fruta","items":[
                {"product_id":"p1","sku_id":"s1","name":"Manzana golden","display_name":"Manzana golden","units_in_stock":10,"units_in_cart":1},
                {"product_id":"p2","sku_id":"s2","name":"Pera conferencia","display_name":"Pera conferencia","units_in_stock":10}]}]}""")
        launch.answer("PUT/cart/products", """{"result_quantity":2}""")
        val pager = openLists()
        val lists = listsTab(pager)
        // The section header names the food lists with their count.
        assertEquals("Food lists (2)", lists.binding.lFood.text.toString())
        Finger.seen(lists.binding.root, "Food lists (2)")
        val row = listRow(lists, "Semana")
        assertEquals(listOf("Semana (3)"), texts(row))
        Finger.tap(row)

        val detail = waitFor { find(MyListDetailFragment::class.java, pager.requireActivity().supportFragmentManager)
            ?.takeIf { it.view != null && it.binding.recyclerCategoriesProduct.adapter != null } }
        // The category's two products, one row under another.
        val apple = Finger.seen(detail.binding.root, "Manzana golden").parent as View
        val pear = Finger.seen(detail.binding.root, "Pera conferencia").parent as View
        assertEquals(View.GONE, detail.binding.textTitleProductsEmpty.visibility)
        assertEquals(View.GONE, detail.binding.textTitleEmptyList.visibility)
        assertFalse(detail.binding.textTitleErrorList.isShown)

        // The pear's Add button, and the apple in the cart: its add button puts one more there.
        Finger.onScreen(pear.findViewById<View>(R.id.tv_add_button))
        Finger.tap(apple.findViewById<View>(R.id.iv_increase_quantity))
        waitFor { launch.backend.log.firstOrNull { it.startsWith("PUT /cart/products?product_id=s1&") && "&quantity=2&" in it } }
        // The pear removed: "Add again" shows on its row only, and brings it back.
        assertFalse(apple.findViewById<View>(R.id.reAdd).isShown || pear.findViewById<View>(R.id.reAdd).isShown)
        Finger.tap(pear.findViewById<View>(R.id.imageDelete))
        val again = Finger.seen(pear, "Add again")
        assertTrue(again.parent.parent === pear && !apple.findViewById<View>(R.id.reAdd).isShown)
        Finger.tap(again)
        assertFalse(again.isShown)
    }

    /** A name typed in the lists tab's new-list field: "Save the list" asks food or non-food, and Save creates it. */
    @Test
    fun aListNamedOnTheListsTabIsSavedAsNonFood() {
        launch.answer("GET/ecommerce/users/client-1/lists", """{"customer_shopping_lists":[{"id":"L1","name":"Semana","items_quantity":3,"site":"food"},
            {"id":"L2","name":"Fiesta","items_quantity":0,"site":"food"}]}""")
        launch.answer("POST/ecommerce/users/client-1/lists", """{"id":"L3","name":"Limpieza"}""")
        val lists = listsTab(openLists())
        val creation = lists.binding.componentListCreation
        Finger.tap(creation.findViewById(R.id.ly_add_list))
        creation.findViewById<EditText>(R.id.tv_name_list).setText("Limpieza")
        Finger.tap(creation.findViewById(R.id.btn_create_list))
        val sheet = lists.binding.saveListComponent
        Finger.seen(sheet, lists.getString(R.string.save_list, "Limpieza"))
        Finger.tap(sheet.findViewById<View>(R.id.item2).findViewById(R.id.tv_name_list))
        Finger.tap(sheet.findViewById(R.id.action_button))
        val created = waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /ecommerce/users/client-1/lists") } }
        assertTrue(created, "Limpieza" in created && "nonFood" in created)
    }

    @Test
    fun aListThatCannotBeLoadedShowsItsErrorAlone() {
        launch.answer("GET/ecommerce/users/client-1/lists", """{"customer_shopping_lists":[{"id":"L1","name":"Semana","items_quantity":3,"site":"food"}]}""")
        // No answer for the list's products: the request fails.
        val pager = openLists()
        val lists = listsTab(pager)
        Finger.tap(listRow(lists, "Semana"))

        val detail = waitFor { find(MyListDetailFragment::class.java, pager.requireActivity().supportFragmentManager)
            ?.takeIf { it.view != null && it.binding.errorList.visibility == View.VISIBLE } }
        Finger.onScreen(detail.binding.textTitleErrorList)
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
        val lists = listsTab(pager)
        Finger.tap(listRow(lists, "Semana"))
        val detail = waitFor { find(MyListDetailFragment::class.java, pager.requireActivity().supportFragmentManager)
            ?.takeIf { it.view != null && it.binding.recyclerCategoriesProduct.adapter != null } }
        val home = detail.requireActivity()
        while (shadowOf(home).nextStartedActivity != null) Unit

        // The whole list to the cart: the added-to-cart dialog's action opens the cart.
        assertEquals(listOf("Add all to cart"), texts(detail.binding.cardAddAllTop))
        Finger.tap(detail.binding.cardAddAllTop)
        // (The list's loading dialogs show around it.)
        val added = waitFor { ShadowDialog.getShownDialogs().filterIsInstance<ConfirmDialog>().lastOrNull { it.isShowing } }
        Finger.tap(added.getButton(AlertDialog.BUTTON_POSITIVE))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CheckoutFragmentHostActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)

        // Deleting the list: the confirm dialog's action sends the deletion.
        Finger.tap(detail.binding.emptyListAction)
        val confirm = waitFor { ShadowDialog.getShownDialogs().filterIsInstance<ConfirmDialog>().lastOrNull { it !== added && it.isShowing } }
        Finger.tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE))
        waitFor { launch.backend.log.firstOrNull { it.startsWith("DELETE /ecommerce/users/client-1/lists/L1") } }
    }

    /**
     * A list with no products (its products answered 204, no content): its Add products shows the
     * Home tab with the home's bottom bar, whose tabs open from there.
     */
    @Test
    fun anEmptyListsAddProductsShowsTheHomeWithItsBottomBar() {
        launch.answer("GET/ecommerce/users/client-1/lists", """{"customer_shopping_lists":[{"id":"L1","name":"Semana","items_quantity":0,"site":"food"}]}""")
        // The list's products answer 204; every other request is answered from the test's answers.
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path!!.startsWith("/ecommerce/lists/L1/products")) return MockResponse().setResponseCode(204)
                return launch.backend.answer(request)
            }
        })
        val pager = openLists()
        val home = pager.requireActivity() as HomeActivity
        Finger.tap(listRow(listsTab(pager), "Semana"))
        val detail = waitFor { find(MyListDetailFragment::class.java, home.supportFragmentManager)
            ?.takeIf { it.view != null && it.binding.groupEmptyList.visibility == View.VISIBLE } }
        Finger.seen(detail.binding.root, "This list is empty")

        Finger.tap(detail.binding.buttonAddProducts)
        val nav = home.navHostFragment.navController
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
        val bar = home.getHomeBinding().modularBottomNavigation
        assertTrue(bar.isShown)
        AppLaunch.clickText(bar, "More")
        waitFor { nav.currentDestination?.takeIf { it.id == R.id.moreFragment } }
    }

    /**
     * My lists' repeat order: a product's heart opens the home's lists panel on the client's lists;
     * Save puts the product in the lists picked and the panel closes, and a name typed in the
     * panel's new-list field creates that list.
     */
    @Test
    fun aProductsHeartSavesItInThePickedListsOfTheHomesPanel() {
        launch.answer("GET/ecommerce/users/client-1/orders", """{"id":"o-77","items_quantity":1,"last_modified_date":"12/12/2026",
            "categories":[{"display_name":"Lácteos","items":[{"product_id":"p1","sku_id":"s1","name":"Leche entera 1L","units_in_stock":10}]}]}""")
        launch.answer("GET/ecommerce/users/client-1/lists", """{"customer_shopping_lists":[
            {"id":"L1","name":"Semana","default_list":true,"site":"food"},{"id":"L2","name":"Fiesta","site":"food"},
            {"id":"L3","name":"Cena","site":"food"}]}""")
        launch.answer("POST/ecommerce/lists/products", """{"result":"OK"}""")
        val pager = openLists()
        Finger.tap(pager.binding.tabHost.getTabAt(1)!!.view)
        // The pager slides to the tab.
        Finger.slid(pager.binding.viewPager)
        val order = waitFor { find(ShoppingListFragment::class.java, pager.childFragmentManager)
            ?.takeIf { it.view != null && it.binding.recyclerCategoriesProduct.adapter != null } }
        val rows = order.binding.recyclerCategoriesProduct
        Finger.seen(rows, "Leche entera 1L")

        Finger.tap(rows.findViewById<View>(R.id.imageFavourite))
        val home = order.requireActivity() as HomeActivity
        val panel = home.findViewById<FavoriteListViewComponent>(R.id.favourite_component)
        val lists = panel.findViewById<RecyclerView>(R.id.recycler_list)
        waitFor { (lists.adapter as CustomerListAdapter).currentList.takeIf { it.size == 3 } }
        assertTrue(panel.visible)
        assertEquals("Cancel", panel.findViewById<TextView>(R.id.btn_cancel).text.toString())
        Finger.seen(panel, "Cancel")
        // The panel's list in the height the panel gives it: the rows of the three lists, one under another.
        Finger.onScreen(lists)
        val shown = (0..3).map { lists.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Semana", "Fiesta", "Cena"), shown.take(3).map { texts(it).last() })
        listOf("Semana", "Fiesta", "Cena").forEach { Finger.seen(panel, it) }

        // The new-list field: a typed name creates the list.
        val creation = shown.firstNotNullOf { it.findViewById<View>(R.id.componentListCreation) }
        Finger.tap(creation.findViewById<View>(R.id.ly_add_list))
        creation.findViewById<EditText>(R.id.tv_name_list).setText("Desayunos")
        assertEquals("Create", creation.findViewById<TextView>(R.id.btn_create_list).text.toString())
        Finger.tap(creation.findViewById<View>(R.id.btn_create_list))
        val created = waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /ecommerce/users/") } }
        assertTrue(created, created.contains("""name":"Desayunos""""))

        // Cena picked besides the default list, then Save: the product goes to both, and the panel closes.
        Finger.tap(shown[2])
        Finger.tap(panel.findViewById<View>(R.id.btn_save_list))
        val saved = waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /ecommerce/lists/products") } }
        assertTrue(saved, saved.contains("""shopping_lists":["L1","L3"]""") && saved.contains("""product_id":"p1","sku_id":"s1""""))
        waitFor { panel.takeIf { !it.visible } }
    }

    /**
     * From the shop's categories page (a push's "notification_position" 0), My lists' lists tab and a
     * list's detail: the system back shows the lists tab again, then the categories page with the
     * home's bars as it had them, then the home, and only there it leaves the app.
     */
    @Test
    fun backFromAListsDetailGoesBackPageByPageAndLeavesOnlyFromTheHome() {
        answerAListOfThree()
        val (home, categories) = openCategories()
        val nav = home.navHostFragment.navController
        val bars = bars(home)
        assertEquals("Categories", bars[0])

        Finger.tap(categories.binding.cardMyLists)
        val pager = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? MyListsPagerFragment }
        val lists = listsTab(pager, select = false)
        backFromTheListsDetail(home, pager, lists)
        // Back from the lists: the categories page, under the home's bars as it had them.
        Finger.back(home)
        assertEquals(R.id.ecommerceCategoriesFragment to false, nav.currentDestination?.id to home.isFinishing)
        Finger.seen(waitFor { categories.view?.takeIf { it.isShown } }, "Frescos")
        assertEquals(bars, bars(home))
        Finger.seen(home.getHomeBinding().toolbarCar.root, "Categories")
        // Back from the categories: the home's first page; only back from there leaves the app.
        Finger.back(home)
        assertEquals(R.id.homeFragment to false, nav.currentDestination?.id to home.isFinishing)
        Finger.back(home)
        assertTrue(home.isFinishing)
    }

    /**
     * From a push at "notification_position" 1 (My lists as the home starts), the lists tab and a
     * list's detail: the system back shows the lists tab again, then the Home tab with its bottom bar,
     * and only there it leaves the app.
     */
    @Test
    fun backFromAListsDetailOpenedByALinkShowsTheListsThenTheHomeWithItsBar() {
        answerAListOfThree()
        val home = launch.home(1)
        val nav = home.navHostFragment.navController
        val pager = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? MyListsPagerFragment }
        val lists = listsTab(pager)
        backFromTheListsDetail(home, pager, lists)
        // Back from the lists: the Home tab, with its bottom bar.
        Finger.back(home)
        assertEquals(R.id.homeFragment to false, nav.currentDestination?.id to home.isFinishing)
        Finger.onScreen(home.getHomeBinding().modularBottomNavigation)
        // Only back from there leaves the app.
        Finger.back(home)
        assertTrue(home.isFinishing)
    }

    /**
     * My lists' repeat order, opened from the shop's categories page, shows a back arrow in the home's
     * bar: a tap on it goes back as the system back does, to the categories page, whose bar shows its
     * title with no arrow.
     */
    @Test
    fun theRepeatOrdersBackArrowGoesBackAndLeavesTheBar() {
        launch.answer("GET/ecommerce/users/client-1/orders", """{"id":"o-77","items_quantity":1,"last_modified_date":"12/12/2026",
            "categories":[{"display_name":"Lácteos","items":[{"product_id":"p1","sku_id":"s1","name":"Leche entera 1L","units_in_stock":10}]}]}""")
        val (home, categories) = openCategories()
        Finger.tap(categories.binding.cardMyLists)
        val pager = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? MyListsPagerFragment }
        Finger.tap(pager.binding.tabHost.getTabAt(1)!!.view)
        Finger.slid(pager.binding.viewPager)
        val order = waitFor { find(ShoppingListFragment::class.java, pager.childFragmentManager)
            ?.takeIf { it.view != null && it.binding.recyclerCategoriesProduct.adapter != null } }
        Finger.seen(order.binding.recyclerCategoriesProduct, "Leche entera 1L")

        // The arrow, finger-sized (48dp), goes back where the system back goes: the categories page.
        val arrow = home.getHomeBinding().toolbarCar.toolbarBack
        assertEquals(48 * home.resources.displayMetrics.density, arrow.width.toFloat())
        Finger.tap(arrow)
        assertEquals(R.id.ecommerceCategoriesFragment to false, home.navHostFragment.navController.currentDestination?.id to home.isFinishing)
        Finger.seen(waitFor { categories.view?.takeIf { it.isShown } }, "Frescos")
        Finger.seen(home.getHomeBinding().toolbarCar.root, "Categories")
        assertFalse(arrow.isShown)
    }

    /** The client's food list "Semana" with its three products, as the backend answers them. */
    private fun answerAListOfThree() {
        launch.answer("GET/ecommerce/users/client-1/lists", """{"customer_shopping_lists":[{"id":"L1","name":"Semana","items_quantity":3,"site":"food"}]}""")
        launch.answer("GET/ecommerce/lists/L1/products", """{"id":"L1","name":"Semana","items_quantity":3,"site":"food",
            "categories":[{"display_name":"Fruta","items":[{"product_id":"p1","sku_id":"s1","name":"Manzana golden","display_name":"Manzana golden"},
                {"product_id":"p2","sku_id":"s2","name":"Pera conferencia","display_name":"Pera conferencia"},
                {"product_id":"p3","sku_id":"s3","name":"Uva blanca","display_name":"Uva blanca"}]}]}""")
    }

    /** The shop's categories page from a push ("notification_position" 0), the consent sheet's choices kept. */
    private fun openCategories(): Pair<HomeActivity, EcommerceCategoriesFragment> {
        launch.answer("GET/md-profileClientApp-v1/anonymous/loadHome/loadCategories", """{"menu":[{"id":"c1","name":"Frescos","urlRel":"/frescos"}]}""")
        val home = launch.shop(0)
        Finger.tap(waitFor { home.supportFragmentManager.fragments.filterIsInstance<UcPreferenceCenterFragment>().firstOrNull()
            ?.view?.takeIf { it.isShown } }.findViewById(OtR.id.saveConsentButton))
        val categories = home.navHostFragment.childFragmentManager.primaryNavigationFragment as EcommerceCategoriesFragment
        Finger.seen(waitFor { categories.view?.takeIf { texts(it).contains("Frescos") } }, "Frescos")
        return home to categories
    }

    /** "Semana" tapped on the lists tab shows its products; the system back then shows the lists tab again, with its rows. */
    private fun backFromTheListsDetail(home: HomeActivity, pager: MyListsPagerFragment, lists: ListsTabThreeFragment) {
        Finger.tap(listRow(lists, "Semana"))
        val detail = waitFor { find(MyListDetailFragment::class.java, home.supportFragmentManager)
            ?.takeIf { it.view != null && it.binding.recyclerCategoriesProduct.adapter != null } }
        Finger.seen(detail.binding.root, "Uva blanca")
        Finger.back(home)
        assertTrue(!detail.isAdded && detail.view == null)
        assertEquals(R.id.myListsPagerFragment to false, home.navHostFragment.navController.currentDestination?.id to home.isFinishing)
        assertEquals(2, pager.binding.viewPager.currentItem)
        Finger.seen(listRow(lists, "Semana"), "Semana (3)")
    }

    /** The home's cart header (its title, shown or not) and bottom bar, as a page has them. */
    private fun bars(home: HomeActivity): List<Any> = home.getHomeBinding().let {
        listOf(it.toolbarCar.toolbarTitle.text.toString(), it.toolbarCar.root.isShown, it.modularBottomNavigation.visibility, it.modularHeader.visibility)
    }

    /** My lists' lists tab, once its rows show. */
    private fun listsTab(pager: MyListsPagerFragment, select: Boolean = true): ListsTabThreeFragment {
        if (select) Finger.tap(pager.binding.tabHost.getTabAt(2)!!.view)
        // The pager slides to the tab.
        Finger.slid(pager.binding.viewPager)
        return waitFor {
            pager.childFragmentManager.fragments.filterIsInstance<ListsTabThreeFragment>().firstOrNull()
                ?.takeIf { it.view != null && it.binding.recyclerLists.childCount > 0 }
        }.also {
            // The lists are read more than once: the rows a finger taps are those of the last answer.
            AppLaunch.settled()
        }
    }

    private fun listRow(lists: ListsTabThreeFragment, name: String): View =
        (0 until lists.binding.recyclerLists.childCount).map { lists.binding.recyclerLists.getChildAt(it) }
            .first { texts(it).any { t -> t.startsWith(name) } }

    /** The Compose node under [view] that shows [text]. */
    private fun shown(view: View, text: String): SemanticsNode {
        fun SemanticsNode.holding(): SemanticsNode? = children.firstNotNullOfOrNull { it.holding() }
            ?: takeIf { config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } }
        return composeRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode.holding()!!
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
