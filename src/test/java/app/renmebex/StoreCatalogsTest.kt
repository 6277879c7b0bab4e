/*
 * Drives the component's catalog source against BackendStandIn, which serves a catalogs file.
 * Remote config defaults supply the feature switch, the list URL and the viewer URL template.
 * bindLifecycle ties the source to a ComponentActivity set up before any call. fetchCatalogModels
 * for a store fills listed through its callback, and the test idles the main looper until that
 * fires. launchSkuList then starts an activity, which is read from the host activity's Robolectric
 * shadow.
 */
package app.renmebex

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.catalog.CatalogInputParamsC4
import app.catalog.CatalogModel
import app.di.AppComponent
import backend.BackendStandIn
import com.evverel.renmebex.features.viewer.ui.ViewerActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vellarix.crfmobile.base.application.MainApplication
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A store's catalogues: the brochure service's answer for the store becomes the catalogues listed
 * (one per published revision), and opening one starts the brochure viewer on that store and
 * revision.
 */
@RunWith(AndroidJUnit4::class)
class StoreCatalogsTest {

    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * Up to 100 rounds with 100 ms sleeps, about 10 seconds. On timeout it returns without
     * failing, leaving the assertions to report it.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun theStoresBrochuresAreListedAndOneOpensInTheViewer() {
        // One brochure with one version and two revisions. Each revision is expected to become its
        // own model carrying the brochure's name.
        File(dir, "GET/catalogs.json").apply { parentFile!!.mkdirs() }.writeText(
            """[{"id":"B1","name":"Folleto Navidad","startDate":"2026-12-01","endDate":"2026-12-24",
                 "versions":[{"id":"V1","name":"general","revisions":[
                    {"id":"R1","thumbnailPath":"https://img.example/r1.png"},
                    {"id":"R2","thumbnailPath":"https://img.example/r2.png"}]}]}]""")
        // The server starts before the defaults are set, because the list URL is built from its
        // address. trimEnd keeps a double slash out of the path.
        val address = backend.start()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "RENMEBEX_ACTIVO" to true,
            "RENMEBEX_LISTADO_URL" to address.trimEnd('/') + "/catalogs",
            "RENMEBEX_DETALLE_URL_ANONIMO" to "https://viewer.example/%s/viewer/%s?origin=app"))

        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val catalogs = component.catalogSource().source.apply { bindLifecycle(activity) }

        var listed: List<CatalogModel>? = null
        // The logged request carries the store 005 as its storeId query.
        catalogs.fetchCatalogModels(activity, "CRF", "005") { listed = it }
        idleUntil { listed != null }

        assertEquals(listOf("R1" to "https://img.example/r1.png", "R2" to "https://img.example/r2.png"),
            listed!!.map { it.id to it.imageUrl })
        assertEquals(setOf("Folleto Navidad"), listed!!.map { it.title }.toSet())
        // single requires exactly one catalogs request.
        assertEquals("GET /catalogs?storeId=005 -> 200", backend.log.single { it.startsWith("GET /catalogs") })

        val second = listed!![1]
        // The second model is opened, so the extras must show R2, the revision id, rather than the
        // brochure or version id.
        catalogs.launchSkuList(activity, CatalogInputParamsC4(second.id, second.shopfullyId, second.urlVisor, second.title!!)) { _, _ -> }
        var started: android.content.Intent? = null
        // nextStartedActivity hands each started intent out once, so it is kept in started as soon
        // as one appears.
        idleUntil { started = shadowOf(activity).nextStartedActivity; started != null }

        // Signed out, the viewer gets the anonymous page; it fills in the store and the revision.
        assertEquals(ViewerActivity::class.java.name, started!!.component!!.className)
        assertEquals(listOf("005", "R2", "Folleto Navidad"),
            listOf("storeId", "brochureId", "title").map { started!!.getStringExtra(it) })
        assertEquals("https://viewer.example/%s/viewer/%s?origin=app", started!!.getStringExtra("urlViewer"))
    }

    @Test
    fun withTheCataloguesSwitchedOffTheListIsEmptyAndTheServiceIsNotAsked() {
        // The switch is off here and no viewer URL is set. The callback is still expected to fire
        // with an empty list, and the log must show no catalogs request.
        val address = backend.start()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "RENMEBEX_ACTIVO" to false,
            "RENMEBEX_LISTADO_URL" to address.trimEnd('/') + "/catalogs"))

        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val catalogs = component.catalogSource().source.apply { bindLifecycle(activity) }

        var listed: List<CatalogModel>? = null
        catalogs.fetchCatalogModels(activity, "CRF", "005") { listed = it }
        idleUntil { listed != null }

        assertEquals(emptyList<CatalogModel>(), listed)
        assertEquals(emptyList<String>(), backend.log.filter { it.startsWith("GET /catalogs") })
    }
}
