/*
 * Opens HomeActivity on the shop tab against a served category menu and reads the category rows
 * from the recycler. @Before installs a Dispatcher that records every request path and answers
 * only the categories menu. openCategories builds the home and takes its primary navigation
 * fragment as the categories page. rows() measures and lays out the recycler by hand and returns
 * the first text of each row. The @After hook destroys the activity, drains the main looper and
 * stops serving, so openCategories must have run in every test.
 */
package com.vellarix.crfmobile.categories_menu.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.home.view.HomeActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.vellarix.crfmobile.lists.view.MyListsPagerFragment

/**
 * The shop tab of the home ("notification_position" 0) opens the categories page: the menu comes
 * from the backend; a category with children opens them as the next level and back returns.
 */
@RunWith(AndroidJUnit4::class)
class CategoriesPageTest {

    /**
     * Written from the server's thread and read in waitFor's message, so the adding is
     * synchronized on the list itself.
     */
    private val requests = ArrayList<String>()

    @Before
    fun serveMenu() {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                synchronized(requests) { requests.add(path) }
                // Only paths starting with the categories route get the menu. Every other request
                // gets a 404, and its path is still recorded.
                return if (path.startsWith("/md-profileClientApp-v1/anonymous/loadHome/loadCategories")) {
                    // Frescos has two children, Frutas and Verduras, and Verduras has no urlRel.
                    // Bebidas has no children.
                    MockResponse().setBody("""{"menu":[
                        {"id":"c1","name":"Frescos","childs":[{"id":"c11","name":"Frutas","urlRel":"/frutas"},{"id":"c12","name":"Verduras"}]},
                        {"id":"c2","name":"Bebidas","urlRel":"/bebidas"}]}""")
                } else MockResponse().setResponseCode(404)
            }
        })
    }

    private lateinit var controller: ActivityController<HomeActivity>

    /** The home's Compose screens are closed, so that no queued Compose work is left to the next test. */
    @After
    fun stopBackend() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        BackendStandIn.stopServing()
    }

    @Test
    fun theMenuFromTheBackendShowsAndACategoryOpensItsChildren() {
        val (_, page) = openCategories()

        assertEquals(listOf("Frescos", "Bebidas"), waitFor { rows(page).takeIf { it.isNotEmpty() } })

        // Row 0 is Frescos, the category with children, so its click should show the next level.
        page.binding.recyclerCategories.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Frutas", "Verduras"), rows(page))

        // The test expects clearCart() to bring the page back to the first level.
        page.clearCart()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Frescos", "Bebidas"), rows(page))
    }

    @Test
    fun theMyListsLinkOpensMyListsInTheHomesNavigation() {
        val (home, page) = openCategories()
        waitFor { rows(page).takeIf { it.isNotEmpty() } }

        page.binding.cardMyLists.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val nav = home.navHostFragment.navController
        assertEquals(R.id.myListsPagerFragment, nav.currentDestination?.id)
        val lists = home.navHostFragment.childFragmentManager.primaryNavigationFragment as MyListsPagerFragment
        // Page index 2 of the lists' pager is the one the link should select.
        assertEquals(2, lists.binding.viewPager.currentItem)
    }

    private fun openCategories(): Pair<HomeActivity, EcommerceCategoriesFragment> {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Position 0 is the shop tab, which opens the categories page.
        val intent = Intent(context, HomeActivity::class.java).putExtra("notification_position", 0)
        controller = Robolectric.buildActivity(HomeActivity::class.java, intent)
        val home = controller.setup().get()
        // Casting the primary navigation fragment fails if the shop tab opened another page.
        return home to home.navHostFragment.childFragmentManager.primaryNavigationFragment as EcommerceCategoriesFragment
    }

    private fun rows(page: EcommerceCategoriesFragment): List<String> {
        val recycler = page.binding.recyclerCategories
        // The width is exactly 1080 and the height at most 4000, so the recycler lays out its rows
        // without a window. childCount is then the number of rows that fit.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1080, recycler.measuredHeight)
        return (0 until recycler.childCount).map { text(recycler.getChildAt(it)) }
    }

    /**
     * Depth first, returns the first non-empty text in a row. A group holding no text at all makes
     * first() throw NoSuchElementException.
     */
    private fun text(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).map { text(view.getChildAt(it)) }.first { it.isNotEmpty() }
        else -> ""
    }

    /**
     * Polls like the other tests' waitFor, up to 100 times with 100 ms sleeps. Unlike them it
     * makes no final probe, and its failure lists the requests recorded so far.
     */
    private fun <T> waitFor(probe: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("No categories in 10 s; requests: $requests")
    }
}
