package com.vellarix.crfmobile.partners.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The club's partners screen: the categories and their partners come from the backend. */
@RunWith(AndroidJUnit4::class)
class PartnersActivityTest {

    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)

    @After
    fun stopBackend() = backend.shutdown()

    private fun RecyclerView.texts(id: Int): List<String> {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    @Test
    fun theCategoriesOfTheBackendAreListedAndATappedCategoryShowsItsPartners() {
        File(dir, "GET/md-customerLoyalty-v1/partners.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"categories":[
                {"name":"Viajes","partners":[{"imageUrl":"","offerText":"10% en hoteles","url":"https://partner.example/hotel.png"}]},
                {"name":"Ocio","partners":[{"imageUrl":"","offerText":"2x1 cine"},{"imageUrl":"","offerText":"Teatro"}]}]}""")
        backend.start()

        val activity = Robolectric.buildActivity(PartnersActivity::class.java).setup().get()

        val filters = activity.findViewById<RecyclerView>(R.id.partnersTypeList)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (filters.adapter != null) break
            Thread.sleep(100)
        }
        val partners = activity.findViewById<RecyclerView>(R.id.partnersList)
        assertEquals(listOf("Viajes", "Ocio"), filters.texts(R.id.textViewParentLinkName))
        assertEquals(listOf("10% en hoteles"), partners.texts(R.id.imOffer))

        filters.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("2x1 cine", "Teatro"), partners.texts(R.id.imOffer))
        assertEquals(1, activity.getSelectedPosition())

        // A partner whose page is an image shows it in the list's place; back brings the list again.
        filters.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        partners.texts(R.id.imOffer)
        partners.getChildAt(0).findViewById<View>(R.id.cardItem).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imageView).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.idScroll).visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.idScroll).visibility)
        assertEquals(false, activity.isFinishing)
        assertEquals("GET /md-customerLoyalty-v1/partners -> 200", backend.log.single())
    }
}
