package app.recipes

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
 * The wellness recipes screen: the recipes list from the module's endpoints, a recipe opens its
 * detail with the recipe as the argument.
 */
@RunWith(AndroidJUnit4::class)
class RecipesScreenTest {

    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)
    private lateinit var activity: ComponentActivity
    private lateinit var navController: NavHostController

    @After
    fun stopBackend() = backend.shutdown()

    private fun start() {
        val url = backend.start()
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        component.getPreferences().putString(StorageKey.PELREVAN_LIST_URL.value,
            """{"getRecipes":"${url}pelrevan/recipes","getPreferedContent":"${url}pelrevan/favs/%s"}""")
        component.getPreferences().putString(StorageKey.USER_ID_PELREVAN.value, "u1")
        val viewModel = component.recipeListViewModel()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val nav = rememberNavController()
            navController = nav
            NavHost(nav, startDestination = Route.RecipesRoute.route) {
                composable(Route.RecipesRoute.route) { RecipesRoute(viewModel = viewModel, navigator = nav) }
                composable(Route.RecipeDetailRoute.route) { Text("detail") }
                composable(Route.HomeRoute.route) { Text("home") }
            }
        }
    }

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
    fun theRecipesShowAndARecipeOpensItsDetail() {
        File(dir, "GET/pelrevan/recipes.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"title":"Recetas","body":{"contents":[
                {"id":7,"title":"Crema de calabaza","img":"/img/crema.png","order":1,"body":{"duration":25,"servings":2}}]}}""")
        start()

        idleUntil { texts().contains("Crema de calabaza") }

        assertTrue(texts().toString(), texts().containsAll(listOf("Recetas", "Crema de calabaza", "25")))

        clickable(root(), "Crema de calabaza")!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { navController.currentDestination?.route == Route.RecipeDetailRoute.route }

        assertEquals(Route.RecipeDetailRoute.route, navController.currentDestination?.route)
        val recipe = navController.currentBackStackEntry?.arguments?.getString(NavArgs2.recipeKey).orEmpty()
        assertTrue(recipe, recipe.contains("\"id\":7") && recipe.contains("Crema de calabaza"))
    }
}
