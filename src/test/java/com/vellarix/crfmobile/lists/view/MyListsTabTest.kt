package com.vellarix.crfmobile.lists.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.screens.ListsTabThreeFragment
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.home.view.HomeActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The lists tab of the home (the navigator's LISTAS: "notification_position" 1) opens the my-lists
 * pager; on its user-lists tab the client's food and non-food lists come from the backend.
 */
@RunWith(AndroidJUnit4::class)
class MyListsTabTest {

    private val requests = ArrayList<String>()

    @Before
    fun serveLists() {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                synchronized(requests) { requests.add(path) }
                return when {
                    !path.startsWith("/ecommerce/users/") || !path.contains("/lists?") -> MockResponse().setResponseCode(404)
                    path.contains("modifier=nonFood") -> MockResponse().setBody(
                        """{"customer_shopping_lists":[{"id":"N1","name":"Jardín","items_quantity":2,"site":"nonFood"}]}""")
                    else -> MockResponse().setBody("""{"customer_shopping_lists":[
                        {"id":"L1","name":"Semana","items_quantity":3,"site":"food"},
                        {"id":"L2","name":"Fiesta","items_quantity":0,"site":"food"}]}""")
                }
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
    fun theUserListsTabShowsTheClientsListsFromTheBackend() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(context, HomeActivity::class.java)
            .putExtra("notification_position", 1)
            .putExtra("fragmentName", context.getString(R.string.buy_see_all_lists))
        controller = Robolectric.buildActivity(HomeActivity::class.java, intent)
        val home = controller.setup().get()

        val pager = home.navHostFragment.childFragmentManager.primaryNavigationFragment as MyListsPagerFragment
        assertEquals(2, pager.binding.viewPager.currentItem)
        val lists = waitFor {
            pager.childFragmentManager.fragments.filterIsInstance<ListsTabThreeFragment>().firstOrNull()
                ?.takeIf { it.binding.lNonFood.text.isNotEmpty() && it.binding.lFood.text.isNotEmpty() }
        }

        // Each row names its list.
        val food = texts(lists.binding.recyclerLists).joinToString("|")
        val nonFood = texts(lists.binding.recyclerNonFoodLists).joinToString("|")
        assertTrue(food, food.contains("Semana") && food.contains("Fiesta") && !food.contains("Jardín"))
        assertTrue(nonFood, nonFood.contains("Jardín") && !nonFood.contains("Semana"))
        assertEquals(View.GONE, lists.binding.flBodyNoContent.visibility)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T> waitFor(probe: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("No lists in 10 s; requests: $requests")
    }
}
