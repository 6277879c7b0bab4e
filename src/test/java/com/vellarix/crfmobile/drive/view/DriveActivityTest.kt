package com.vellarix.crfmobile.drive.view

import android.app.ProgressDialog
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import com.google.android.material.tabs.TabLayout
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.categories_menu.view.EcommerceCategoriesFragment
import java.util.concurrent.atomic.AtomicInteger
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testsupport.AppLaunch
import testsupport.Finger

/** The drive flow as the categories page's drive entry opens it (shown while DRIVE_ECOMMERCE_ACTIVO): postal code -> sale points and slots -> result. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class DriveActivityTest {

    private val launch = AppLaunch().signedIn()
    private val backend get() = launch.backend

    @After
    fun stop() = launch.close()

    private fun answer(path: String, json: String) = launch.answer(path, json)

    private fun salePoint(name: String, storeId: String) = """{"name":"$name","sale_point_id":"sp$storeId","store_id":"$storeId",
        "postal_code":"28001","street_type":"Calle","street_name":"Mayor","city":"Madrid","province":"Madrid","distance":1.5}"""

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    /** The list as the screen lays it out, brought on screen. */
    private fun RecyclerView.laidOut(): RecyclerView = apply { Finger.onScreen(this) }

    /**
     * The drive flow opened from the categories page and a postal code searched: the screen with
     * its list of two sale points, the second of which has two days of slots.
     */
    private fun salePointsOfAPostalCode(): DriveActivity {
        answer("GET/drive/salepoints", """{"sale_points":[${salePoint("Drive Alcobendas", "005")},${salePoint("Drive Sanchinarro", "007")}]}""")
        answer("GET/drive/salepoints/007/timeslots", """{"time_slot_dates":[],"time_slots":{
            "09:00-10:00":[{"date":"2027-05-05","startHour":"09:00","endHour":"10:00","status":"1"},
                           {"date":"2027-05-06","startHour":"09:00","endHour":"10:00","status":"1"}],
            "10:00-11:00":[{"date":"2027-05-05","startHour":"10:00","endHour":"11:00","status":"0"},
                           {"date":"2027-05-06","startHour":"10:00","endHour":"11:00","status":"1"}]}}""")
        answer("PUT/delivery/drives/007", """{"cookie":"A12|xyz"}""")
        val activity = drive()

        val search = activity.findViewById<View>(R.id.postal_code_search_button)
        activity.findViewById<TextView>(R.id.postal_code_et).text = "2800"
        assertFalse(search.isEnabled)
        activity.findViewById<TextView>(R.id.postal_code_et).text = "28001"
        assertTrue(search.isEnabled)
        Finger.tap(search)

        val list = activity.findViewById<RecyclerView>(R.id.recycler_drive_time_availability)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.laidOut()
        return activity
    }

    /** The drive flow opened from the categories page's drive entry. */
    private fun drive(): DriveActivity {
        answer("GET/md-profileClientApp-v1/anonymous/loadHome/loadCategories", """{"menu":[{"id":"c1","name":"Frutas","urlRel":"/frutas/c"}]}""")
        launch.remoteConfig("""{"DRIVE_ECOMMERCE_ACTIVO": true}""")
        val home = launch.shop(0)
        val categories = home.navHostFragment.childFragmentManager.primaryNavigationFragment as EcommerceCategoriesFragment
        assertEquals(View.VISIBLE, categories.binding.viewDrive.visibility)
        // The page's entries answer once its menu is shown.
        AppLaunch.waitFor { categories.binding.recyclerCategories.adapter?.itemCount?.takeIf { it > 0 } }
        Finger.tap(categories.binding.viewDrive)
        val started = shadowOf(home).nextStartedActivity
        assertEquals(DriveActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(DriveActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Drive pick-up", activity.findViewById<TextView>(R.id.text_toolbar_title).also { Finger.onScreen(it) }.text.toString())
        return activity
    }

    /** The second sale point's days opened from its row: its day grid, once the slots are in. */
    private fun openSecondSalePointsDays(list: RecyclerView): RecyclerView? {
        Finger.tap(list.getChildAt(1).findViewById<View>(R.id.text_availability_times_text))
        var days: RecyclerView? = null
        waitFor {
            list.laidOut()
            days = list.getChildAt(1)?.findViewById(R.id.recycler_days)
            (days?.adapter?.itemCount ?: 0) > 0
        }
        return days
    }

    @Test
    fun theSalePointsOfAPostalCodeAreListedWithTheirSlotsAndTheChosenOneReachesTheResult() {
        val activity = salePointsOfAPostalCode()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_drive_time_availability)
        assertEquals(listOf("Drive Alcobendas", "Drive Sanchinarro"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textNameShop).also { Finger.onScreen(it) }.text.toString() })
        // Each store's words stand apart: its name, address, distance and days entry do not lie on one another.
        Finger.seen(list, "Calle Mayor, 28001, Madrid, Madrid")
        val words = listOf(R.id.textNameShop, R.id.text_address, R.id.text_distance, R.id.text_availability_times_text)
            .map { id -> Rect().also { list.getChildAt(1).findViewById<View>(id).also { Finger.onScreen(it) }.getGlobalVisibleRect(it) } }
        words.forEachIndexed { i, a -> words.drop(i + 1).forEach { b -> assertFalse("$a overlaps $b", Rect.intersects(a, b)) } }
        assertEquals("1,5 KM", list.getChildAt(1).findViewById<TextView>(R.id.text_distance).text.toString())

        // The second store's days come from its own time slots: two days, shown one page (half) at a time.
        val days = openSecondSalePointsDays(list)
        assertEquals(1, days?.adapter?.itemCount)

        val confirm = activity.findViewById<View>(R.id.button_confirm)
        assertFalse(confirm.isEnabled)
        Finger.tap(list.getChildAt(1).findViewById<View>(R.id.checkbox_address))
        assertTrue(confirm.isEnabled)
        Finger.tap(confirm)

        // Retrofit answers the choice on its own thread on the JVM (on the main thread on Android):
        // the main looper is left alone until the flow has moved to the result step.
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_drive) as NavHostFragment).navController
        for (i in 0 until 100) {
            if (nav.currentDestination?.id == R.id.driveResultFragment) break
            Thread.sleep(50)
        }
        Thread.sleep(200)
        waitFor { activity.findViewById<TextView?>(R.id.text_title)?.text?.isNotEmpty() == true }
        assertEquals("Drive Sanchinarro", activity.findViewById<TextView>(R.id.text_title).also { Finger.onScreen(it) }.text.toString())
        assertTrue(backend.log.any { it.startsWith("GET /drive/salepoints?postal_code=28001&sort_by=distance") })
        assertTrue(backend.log.any { it.startsWith("PUT /delivery/drives/007 -> 200") })
    }

    @Test
    fun theNextPageOfASalePointsTwoDaysShowsTheSecondDay() {
        val list = salePointsOfAPostalCode().findViewById<RecyclerView>(R.id.recycler_drive_time_availability)
        openSecondSalePointsDays(list)
        val row = list.getChildAt(1)

        Finger.tap(row.findViewById<View>(R.id.image_more))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("2 / 2", row.findViewById<TextView>(R.id.text_page).also { Finger.onScreen(it) }.text.toString())
        assertEquals("May", row.findViewById<TextView>(R.id.text_month).text.toString())
        assertFalse(row.findViewById<View>(R.id.image_more).isEnabled)
    }

    @Test
    fun theMorningTabShowsTheMorningSlotsAgainAfterTheAfternoonSalePointIsChosen() {
        val list = salePointsOfAPostalCode().findViewById<RecyclerView>(R.id.recycler_drive_time_availability)
        openSecondSalePointsDays(list)
        fun tab(position: Int) = list.getChildAt(1).findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)!!.view
        // The first day's slot, its time shown: 09:00 in the morning, 10:00 in the afternoon.
        fun firstSlot(): String {
            list.laidOut()
            val start = list.getChildAt(1).findViewById<RecyclerView>(R.id.recycler_days).getChildAt(0).findViewById<TextView>(R.id.text_time_start)
            Finger.onScreen(start)
            return start.text.toString()
        }

        Finger.tap(tab(1))
        assertEquals("10:00", firstSlot())
        // Choosing the sale point redraws its row, days and all, on the afternoon tab.
        Finger.tap(list.getChildAt(1).findViewById<View>(R.id.checkbox_address))
        assertEquals("10:00", firstSlot())
        Finger.tap(tab(0))

        assertEquals("09:00", firstSlot())
    }

    @Test
    fun theDriveScreenDropsItsLoadingWhenTheClientCannotBeRead() {
        // The backend answers the launch's read of the client and fails every read after it.
        val reads = AtomicInteger()
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.method == "GET" && request.requestUrl!!.encodedPath.endsWith("/profileClient/client") && reads.getAndIncrement() > 0)
                    MockResponse().setResponseCode(500)
                else backend.answer(request)
        })
        drive()
        fun loading() = ShadowDialog.getShownDialogs().any { it is ProgressDialog && it.isShowing }
        waitFor { !loading() }

        assertFalse(loading())
    }
}
