/*
 * Opens the mindfulness screen against a local backend that has no answers, and expects navigation
 * to move on to the error dialog route. The test points the endpoint list stored in preferences at
 * the backend's URL. It then takes the view model from the application's component and composes
 * the screen inside a NavHost. In that host, the player, dialog and home destinations are only
 * text, so reaching them shows only as a change of route. The test pumps the main looper until the
 * route changes, and then checks the backend's request log for the list request.
 */
package app.mindfulness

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
import app.navigation5.NavArgs2
import app.navigation5.Route
import app.obneno.StorageKey
import backend.BackendStandIn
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
 * The wellness mindfulness list without an answer from the endpoint the module's endpoint list
 * names opens the error dialog (the list and its video: WellnessFromClubTest).
 */
@RunWith(AndroidJUnit4::class)
class MindfulnessScreenTest {

    /**
     * A fresh temporary directory for the backend; this test writes nothing into it.
     */
    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)
    /**
     * Both lateinit fields are set only inside start(), so they must not be read before it runs.
     */
    private lateinit var activity: ComponentActivity
    private lateinit var navController: NavHostController

    /**
     * Stops the backend after each test, whatever the outcome.
     */
    @After
    fun stopBackend() = backend.shutdown()

    private fun start() {
        // The returned URL is joined directly with "pelrevan/...", which yields the "GET
        // /pelrevan/mindfulness/list" path that the log assertion looks for.
        val url = backend.start()
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        // Written before the view model is obtained and the screen composed, so the screen's head
        // and list requests go to the local backend.
        component.getPreferences().putString(StorageKey.PELREVAN_LIST_URL.value,
            """{"getMindfulnessHead":"${url}pelrevan/mindfulness/head","getMindfulnessList":"${url}pelrevan/mindfulness/list"}""")
        val viewModel = component.mindfulnessViewModel()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val nav = rememberNavController()
            // Captured during the first composition. It can be read only after the looper has run
            // that composition, which idleUntil does before calling its check.
            navController = nav
            NavHost(nav, startDestination = Route.MindfulnessRoute.route) {
                composable(Route.MindfulnessRoute.route) { MindfulnessScreen(viewModel = viewModel, navigator = nav) }
                composable(Route.FullVideoPlayerRoute.route) { Text("player") }
                composable(Route.SimpleDialogRoute.route) { Text("dialog") }
                composable(Route.HomeRoute.route) { Text("home") }
            }
        }
    }

    /**
     * Each round flushes pending snapshot changes, runs the main looper's queued work, checks the
     * condition, and then sleeps 100 ms of real time so background requests can finish. After 100
     * rounds, about 10 seconds, it returns without failing and leaves the verdict to the
     * assertions that follow.
     */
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

    private fun texts(node: SemanticsNode? = root()): List<String> {
        node ?: return emptyList()
        return node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
    }

    private fun clickable(node: SemanticsNode?, text: String): SemanticsNode? {
        node ?: return null
        node.children.forEach { child -> clickable(child, text)?.let { return it } }
        return node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).contains(text) }
    }

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun withoutTheListTheScreenOpensTheErrorDialog() {
        start()

        // Waits for the route change, since the dialog opens only after the list request has come
        // back without an answer.
        idleUntil { navController.currentDestination?.route == Route.SimpleDialogRoute.route }

        assertEquals(Route.SimpleDialogRoute.route, navController.currentDestination?.route)
        // On failure, the message prints the whole backend log, showing which requests were
        // actually made.
        assertTrue(backend.log.toString(), backend.log.any { it.startsWith("GET /pelrevan/mindfulness/list") })
    }
}
