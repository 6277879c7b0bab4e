package com.vellarix.crfmobile.points_cards.view

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The points cards screen as the club opens it: the list comes from the backend's points chart. */
@RunWith(AndroidJUnit4::class)
class PelsaBexActivityTest {

    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun thePointsCardsOfTheBackendAreListed() {
        File(dir, "GET/md-metadata-v1/metadataApp/pointsChart.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"pointsCharts":[{"id":"1","name":"Cocina","userPoints":"120"},{"id":"2","name":"Viajes","userPoints":"40"}]}""")
        backend.start()

        val activity = Robolectric.buildActivity(PelsaBexActivity::class.java).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.recyclerPelsaBex)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter != null) break
            Thread.sleep(100)
        }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter?.itemCount)
        assertEquals(listOf("Cocina", "Viajes"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_name).text.toString() })
        assertEquals("Points cards title", activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertTrue(backend.log.any { it.startsWith("GET /md-metadata-v1/metadataApp/pointsChart?clientId=") })
    }
}
