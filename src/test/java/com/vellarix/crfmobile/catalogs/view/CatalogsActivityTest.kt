package com.vellarix.crfmobile.catalogs.view

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import com.evverel.renmebex.features.viewer.ui.ViewerActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.malls.Mall
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The catalogues screen: once a shop is chosen (as the shop search reports it), the shop's
 * catalogues from the brochure service are listed, two to a row, each with its title; tapping one
 * opens it in the brochure viewer.
 */
@RunWith(AndroidJUnit4::class)
class CatalogsActivityTest {

    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)

    @After
    fun stopBackend() = backend.shutdown()

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun theChosenShopsCataloguesAreListedAndOneOpensInTheViewer() {
        File(dir, "GET/catalogs.json").apply { parentFile!!.mkdirs() }.writeText(
            """[{"id":"B1","name":"Folleto Navidad","versions":[{"id":"V1","name":"general","revisions":[
                    {"id":"R1","thumbnailPath":"https://img.example/r1.png"}]}]},
                {"id":"B2","name":"Juguetes","versions":[{"id":"V2","name":"general","revisions":[
                    {"id":"R2","thumbnailPath":"https://img.example/r2.png"}]}]}]""")
        val address = backend.start()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "RENMEBEX_ACTIVO" to true,
            "RENMEBEX_LISTADO_URL" to address.trimEnd('/') + "/catalogs",
            "RENMEBEX_DETALLE_URL_ANONIMO" to "https://viewer.example/%s/viewer/%s?origin=app"))

        val activity = Robolectric.buildActivity(CatalogsActivity::class.java).setup().get()
        activity.getCatalogsPresenter().onMallSelected(Mall(mallId = "005", name = "Carrefour Alcobendas"))

        var list: RecyclerView? = null
        idleUntil {
            list = activity.findViewById(R.id.recycler_catalogs)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        val recycler = list!!
        recycler.measure(1080, 1920)
        recycler.layout(0, 0, 1080, 1920)
        val titles = (0 until recycler.childCount).map {
            recycler.getChildAt(it).findViewById<TextView>(R.id.text_name).text.toString()
        }
        assertEquals(listOf("Folleto Navidad", "Juguetes"), titles)
        assertEquals("GET /catalogs?storeId=005 -> 200", backend.log.single { it.startsWith("GET /catalogs") })

        recycler.getChildAt(1).performClick()
        var started: Intent? = null
        idleUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(ViewerActivity::class.java.name, started!!.component!!.className)
        assertEquals(listOf("005", "R2", "Juguetes"),
            listOf("storeId", "brochureId", "title").map { started!!.getStringExtra(it) })
    }
}
