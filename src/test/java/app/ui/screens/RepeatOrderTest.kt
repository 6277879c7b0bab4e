/*
 * Runs the signed-in app's home activity against a backend whose answers each test writes by
 * method and path. It opens My lists on its second tab and checks the repeat-order screen through
 * its view bindings. Fragments are found by walking every nested fragment manager, and each wait
 * polls until its probe returns non-null. One test holds the cart's PUT answer on a latch until
 * the tab has rebuilt its list, so the answer arrives after the order is shown again.
 */
package app.ui.screens

import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.lists.view.MyListsPagerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import backend.BackendStandIn
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import testsupport.AppLaunch
import testsupport.Finger
import testsupport.AppLaunch.Companion.waitFor
import java.time.Duration
import java.util.Calendar
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * My lists' repeat-order tab: the client's last served order (its date and products), "Add all"
 * puts it in the cart, and "View all" lists the year's orders, each opening its detail.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RepeatOrderTest {

    private val launch = AppLaunch().signedIn()

    @After
    fun close() {
        // A system property lasts for the whole JVM, so it is cleared here or the next test's
        // spinner would keep the real selection behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection")
        launch.close()
    }

    /**
     * Two categories with one product each; the first test expects the tab's list adapter to count
     * 2 for them.
     */
    private fun order(id: String, date: String) = """{"id":"$id","items_quantity":3,"last_modified_date":"$date",
        "categories":[{"display_name":"Lácteos","items":[{"product_id":"p1","sku_id":"s1","name":"Leche entera 1L","units_in_stock":10}]},
                      {"display_name":"Frutas","items":[{"product_id":"p2","sku_id":"s2","name":"Manzanas","units_in_stock":10}]}]}"""

    /**
     * Depth-first over the child managers, because the order screens sit inside the nav host and
     * the pager, not in the activity's own manager.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** The shown order screen for [orderId] (empty: the tab's last order). */
    private fun HomeActivity.orderScreen(orderId: String): ShoppingListFragment? = supportFragmentManager.all()
        .firstOrNull { it is ShoppingListFragment && it.isResumed && (it.arguments?.getString("orderId") ?: "") == orderId } as ShoppingListFragment?

    /** My lists, on the repeat-order tab, with its last order shown. */
    private fun repeatOrderTab(): Pair<HomeActivity, ShoppingListFragment> {
        val home = launch.shop(1)
        // The cast fails if the nav host's primary fragment is not the lists pager.
        val pager = home.navHostFragment.childFragmentManager.primaryNavigationFragment as MyListsPagerFragment
        Finger.tap(pager.binding.tabHost.getTabAt(1)!!.view)
        // The pager slides to the tab.
        Finger.slid(pager.binding.viewPager)
        // The empty orderId selects the tab's own order screen, and the screen is taken only once
        // its product list has an adapter.
        val tab = waitFor { home.orderScreen("")?.takeIf { it.binding.recyclerCategoriesProduct.adapter != null } }
        return home to tab
    }

    @Test
    fun theRepeatOrderTabShowsTheLastOrderAndAddsItToTheCart() {
        // The served order is o-77, so adding all goes to that order's cart path.
        launch.answer("GET/ecommerce/users/client-1/orders", order("o-77", "12/12/2026"))
        launch.answer("POST/ecommerce/orders/o-77/cart", """{"items_added":3}""")
        val (_, tab) = repeatOrderTab()

        assertEquals(2, tab.binding.recyclerCategoriesProduct.adapter!!.itemCount)
        // The date row is compared with the string resource formatted with the served date, as the
        // user reads it.
        assertEquals(tab.getString(R.string.repeat_order_date, "12/12/2026"), tab.binding.textDate.text.toString())
        assertEquals(View.VISIBLE, tab.binding.groupFilledList.visibility)

        // The add-all card shows its word, the one the user taps.
        assertEquals("Add all to the cart", (tab.binding.cardAddAllTop.getChildAt(0) as TextView).text.toString())
        Finger.seen(tab.binding.root, "Leche entera 1L")
        Finger.tap(tab.binding.cardAddAllTop)
        // The test ends once the backend log holds the POST to o-77's cart; waitFor fails if that
        // never happens.
        waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /ecommerce/orders/o-77/cart") } }
    }

    /**
     * One more unit of a product, and the app left and opened again before the cart answers (the
     * tab shows the order anew): the cart badge then shows the cart holds products.
     */
    @Test
    fun anAddAnsweredAfterTheOrderIsShownAgainShowsTheCartBadge() {
        // Rewrites the served JSON so that each product already has one unit in the cart.
        launch.answer("GET/ecommerce/users/client-1/orders", order("o-77", "12/12/2026").replace("\"units_in_stock\":10}", "\"units_in_stock\":10,\"units_in_cart\":1}"))
        launch.answer("PUT/cart/products", """{"result_quantity":2}""")
        val (home, tab) = repeatOrderTab()
        val toolbar = home.getHomeBinding().toolbarCar
        // Before the add, the toolbar shows its empty-cart view.
        assertEquals(View.VISIBLE, toolbar.cartEmpty.visibility)
        // The cart's answer waits until the order is shown again.
        val shownAgain = CountDownLatch(1)
        // The new dispatcher answers every request from the written answers, but a PUT waits first
        // for the latch, or for 30 seconds at most.
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.method == "PUT") shownAgain.await(30, TimeUnit.SECONDS)
                return launch.backend.answer(request)
            }
        })

        val list = tab.binding.recyclerCategoriesProduct
        // The adapter from before leaving the app. The order counts as shown again once a
        // different adapter instance holds both categories.
        val shown = list.adapter
        Finger.tap((Finger.seen(tab.binding.root, "Leche entera 1L").parent as View).findViewById<View>(R.id.iv_increase_quantity))
        launch.backTo(home)
        waitFor { list.adapter?.takeIf { it !== shown && it.itemCount == 2 } }
        // Only now may the PUT answer go out, so it reaches a tab whose list was rebuilt after the
        // tap.
        shownAgain.countDown()

        // The wait needs both a logged PUT for sku s1 and a hidden empty-cart view; after that the
        // item count view must be visible.
        waitFor { toolbar.cartEmpty.takeIf { launch.backend.log.any { it.startsWith("PUT /cart/products?product_id=s1&") } && it.visibility == View.GONE } }
        assertEquals(View.VISIBLE, toolbar.cartItemsCount.visibility)
    }

    @Test
    fun viewAllListsTheYearsOrdersAndOneOpensItsDetail() {
        launch.answer("GET/ecommerce/users/client-1/orders", order("o-77", "12/12/2026"))
        // One previous order, o-12, whose detail is served from its own path below.
        launch.answer("GET/ecommerce/users/client-1/lists", """{"customer_id":"client-1","customer_previous_orders":[
            {"id":"o-12","date":"03/03/2026","items_quantity":5,"order_amount":"40,00 €"}]}""")
        launch.answer("GET/ecommerce/orders/o-12", order("o-12", "03/03/2026"))
        // The year picker reports its first year once laid out, as on a device (Robolectric's
        // spinner otherwise reports it inside setSelection, before the screen has its presenter).
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        val (home, tab) = repeatOrderTab()

        assertEquals("See all", tab.binding.textViewAll.text.toString())
        Finger.tap(tab.binding.textViewAll)
        // Advances the looper 200 ms of fake time so that the tap's navigation runs before polling
        // for the orders screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The as-cast yields null until such a fragment is resumed, which keeps waitFor polling.
        val orders = waitFor { home.supportFragmentManager.all().firstOrNull { it is ServiceComponent && it.isResumed } as ServiceComponent? }
        val list = orders.binding.recyclerOrders
        waitFor { list.adapter?.itemCount?.takeIf { it == 1 } }
        // The orders page on screen: the year picker and the served order's row.
        val year = (orders.binding.spinnerYear.getChildAt(0) as Spinner).selectedView as TextView
        // Compared with the current calendar year, so the test holds in any year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR).toString(), year.text.toString())
        Finger.onScreen(year)
        Finger.seen(list, "03/03/2026")
        Finger.tap(list.getChildAt(0))

        // The order screen with argument o-12, taken once its date text is filled, that is, once
        // the detail answer has been bound.
        val detail = waitFor { home.orderScreen("o-12")?.takeIf { it.binding.textDate.text.isNotEmpty() } }
        assertEquals(detail.getString(R.string.repeat_order_date, "03/03/2026"), detail.binding.textDate.text.toString())
        Finger.seen(detail.binding.root, detail.getString(R.string.repeat_order_date, "03/03/2026"))
        Finger.seen(detail.binding.root, "Manzanas")
    }

    @Test
    fun aYearWithNoOrdersShowsItIsEmpty() {
        launch.answer("GET/ecommerce/users/client-1/orders", order("o-77", "12/12/2026"))
        // The previous-orders list for the year is empty.
        launch.answer("GET/ecommerce/users/client-1/lists", """{"customer_id":"client-1","customer_previous_orders":[]}""")
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        val (home, tab) = repeatOrderTab()

        Finger.tap(tab.binding.textViewAll)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val orders = waitFor { home.supportFragmentManager.all().firstOrNull { it is ServiceComponent && it.isResumed } as ServiceComponent? }
        val year = Calendar.getInstance().get(Calendar.YEAR).toString()
        // isShown needs the view and all of its parents to be visible, so the wait ends only when
        // the empty state is on screen.
        val title = waitFor { orders.binding.textTitleEmptyList.takeIf { it.isShown } }
        assertEquals(orders.getString(R.string.orders_empty_title, year), title.text.toString())
        Finger.seen(orders.binding.root, orders.getString(R.string.orders_empty_title, year))
        Finger.seen(orders.binding.root, orders.binding.textDescriptionEmptyList.text.toString())
    }
}
