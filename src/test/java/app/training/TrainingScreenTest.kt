package app.training

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Text
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.navigation5.Route
import app.obneno.StorageKey
import app.pelrevan.TrainingRepositoryImpl
import backend.BackendStandIn
import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel
import com.vellarix.crfmobile.base.application.MainApplication
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The wellness training screen: the trainings and their filters come from the module's endpoints;
 * a chosen body zone searches the trainings, and a result, once marked viewed, opens its video.
 */
@RunWith(AndroidJUnit4::class)
class TrainingScreenTest {

    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)
    private lateinit var activity: ComponentActivity
    private lateinit var navController: NavHostController

    @After
    fun stopBackend() = backend.shutdown()

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    private fun root(): SemanticsNode? =
        findRoot(activity.findViewById<ViewGroup>(android.R.id.content))?.semanticsOwner?.unmergedRootSemanticsNode

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun texts(node: SemanticsNode? = root()): List<String> {
        node ?: return emptyList()
        return node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
    }

    private fun click(text: String) {
        fun find(node: SemanticsNode?): SemanticsNode? {
            node ?: return null
            node.children.forEach { child -> find(child)?.let { return it } }
            return node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).contains(text) }
        }
        find(root())!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun aChosenZoneSearchesTheTrainingsAndAResultOpensItsVideo() {
        File(dir, "GET/pelrevan/trainings.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"id":1,"title":"Entrenamientos","body":{"contents":[
                {"id":10,"idCategory":"Fuerza","title":"Sentadillas","filters":{"Zona":["Inferior"]}}]}}""")
        File(dir, "GET/pelrevan/filters.json").writeText(
            """{"filters":[{"id":"Duración","options":["15 min","30 min"]},{"id":"Zona","options":["Casa"]}]}""")
        File(dir, "POST/pelrevan/filter.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"contents":[{"id":11,"idCategory":"Core","title":"Plancha","body":{"url":"https://video.example/plancha.mp4"}}]}""")
        File(dir, "PATCH/pelrevan/viewed.json").apply { parentFile!!.mkdirs() }.writeText("""{"id":1}""")
        val url = backend.start()
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        component.getPreferences().putString(StorageKey.PELREVAN_LIST_URL.value,
            """{"getTrainings":"${url}pelrevan/trainings","getTrainingsFilters":"${url}pelrevan/filters",
                "getContentFilter":"${url}pelrevan/filter","setContentViewed":"${url}pelrevan/viewed"}""")
        component.getPreferences().putString(StorageKey.USER_ID_PELREVAN.value, "u1")
        val repository = TrainingRepositoryImpl(component.pelrevanContentApi(), component.getPreferences())
        val viewModel = TrainingViewModel(training.GetTrainingUseCase(repository), app.usecases.GetTrainingUseCase(repository),
            training.GetFiltersUseCase(repository), training.SearchTrainingUseCase(repository))
        val profile = ProfileModel(1, null, "ana", null, null, null, null, null, emptyList(), null, null, null)
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val nav = rememberNavController()
            navController = nav
            NavHost(nav, startDestination = "training") {
                composable("training") { ProfileContent(profileModel = profile, viewModel = viewModel, navigator = nav) }
                composable(Route.FullVideoPlayerRoute.route) { Text("player") }
                composable(Route.SimpleDialogRoute.route) { Text("dialog") }
            }
        }

        idleUntil { texts().contains("Sentadillas") }
        assertTrue(texts().toString(), texts().containsAll(listOf("Sentadillas", "Fuerza", "Inferior", "CORE")))

        click("CORE")
        idleUntil { viewModel.state.enableBtnFilter }
        click("Search filters")
        idleUntil { texts().contains("Plancha") }
        assertTrue(texts().toString(), texts().containsAll(listOf("Results", "Plancha")) && !texts().contains("Sentadillas"))
        val sent = backend.log.joinToString()
        assertTrue(sent, sent.contains("POST /pelrevan/filter") && sent.contains("\"Tren\":[\"Core\"]"))

        click("Plancha")
        idleUntil { navController.currentDestination?.route == Route.FullVideoPlayerRoute.route }
        assertEquals(Route.FullVideoPlayerRoute.route, navController.currentDestination?.route)
        assertTrue(backend.log.joinToString(), backend.log.any { it.startsWith("PATCH /pelrevan/viewed") })
    }
}
