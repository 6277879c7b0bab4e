package com.vellarix.crfmobile.anniversary.view

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The anniversary gift calendar as the gift link opens it: the gifts come from the backend's "ADC" categories. */
@RunWith(AndroidJUnit4::class)
class AnniversaryActivityTest {

    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)

    @Before
    fun answers() {
        File(dir, "GET/md-profileClientApp-v1/anonymous/loadHome/loadCategories.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"id":"ADC","giftList":[
                {"title":"Day 1","text":"1 December","buttonClickable":true,"giftOpened":true,"buttonText":"See"},
                {"title":"Day 2","text":"2 December","buttonClickable":true,"buttonText":"Open"}]}""")
        backend.start()
        // The network callbacks come on OkHttp's threads; LiveData takes them as on the main thread.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    @After
    fun stopBackend() {
        backend.shutdown()
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    private fun calendar(): Pair<AnniversaryActivity, RecyclerView> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AnniversaryActivity::class.java)
            .putExtra("fromNewsVideo", false)
        val activity = Robolectric.buildActivity(AnniversaryActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycle)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(100)
        }
        return activity to list
    }

    /** The row of a gift, scrolled into view. */
    private fun row(list: RecyclerView, position: Int): android.view.View {
        list.scrollToPosition(position)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theCalendarListsTheBackendGiftsAndAClosedGiftOpensWithItsAnimation() {
        val (activity, list) = calendar()

        assertEquals(listOf("1 December", "2 December"),
            (0 until 2).map { row(list, it).findViewById<TextView>(R.id.tvCalendar).text.toString() })
        row(list, 1).findViewById<android.view.View>(R.id.button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.anniversaryAnimationFragment, activity.findNavController(R.id.container).currentDestination?.id)
    }

    @Test
    fun anOpenedGiftGoesStraightToItsCoupon() {
        val (activity, list) = calendar()

        row(list, 0).findViewById<android.view.View>(R.id.button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.anniversaryCouponDetailFragment, activity.findNavController(R.id.container).currentDestination?.id)
    }
}
