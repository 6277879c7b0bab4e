/*
 * Runs the component's RecipeListViewModel against a BackendStandIn that answers from JSON files
 * in a temp directory, which the test lays out as METHOD/path.json. viewModel() starts the server
 * first, because the endpoint map stored in preferences is built from its address. It then stores
 * the user id and that map before asking the component for the view model. Tests idle the main
 * looper until loading ends, then read the state; the backend's log shows which requests went out
 * and with what status.
 */
package app.recipes

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.obneno.StorageKey
import backend.BackendStandIn
import com.vellarix.crfmobile.base.application.MainApplication
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The wellness recipes list: the recipes come from the module's recipes endpoint, marked with the
 * customer's favourites; a favourite added on the service marks its recipe.
 */
@RunWith(AndroidJUnit4::class)
class RecipeListViewModelTest {

    /**
     * Each test instance gets its own temp directory, so the files one test writes are not seen by
     * another.
     */
    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)

    @After
    fun stopBackend() = backend.shutdown()

    private fun viewModel(): RecipeListViewModel {
        val url = backend.start()
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        component.getPreferences().putString(StorageKey.USER_ID_PELREVAN.value, "u1")
        // The favourites URL keeps a %s, and the file favs/u1.json shows it is filled with the
        // user id stored above.
        component.getPreferences().putString(StorageKey.PELREVAN_LIST_URL.value,
            """{"getRecipes":"${url}pelrevan/recipes","getPreferedContent":"${url}pelrevan/favs/%s",
               "setPreferedContent":"${url}pelrevan/favs/add","deletePreferedContent":"${url}pelrevan/favs/remove"}""")
        return component.recipeListViewModel()
    }

    /**
     * Up to 100 rounds of idling the main looper and sleeping 50 ms. On timeout it returns
     * silently, so the assertions after it report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theRecipesComeMarkedWithTheFavouritesAndAnAddedFavouriteIsMarked() {
        // Recipe 7 has order 1 and a body, recipe 8 neither. The favourites list marks only 8,
        // which gives false, true in list order.
        File(dir, "GET/pelrevan/recipes.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"title":"Recetas","img":"/img/recetas.png","body":{"contents":[
                {"id":7,"title":"Crema de calabaza","order":1,"body":{"servings":2}},
                {"id":8,"title":"Ensalada","order":2}]}}""")
        File(dir, "GET/pelrevan/favs/u1.json").apply { parentFile!!.mkdirs() }.writeText("""[{"id":8}]""")
        // An empty object answers the add call.
        File(dir, "POST/pelrevan/favs/add.json").apply { parentFile!!.mkdirs() }.writeText("{}")
        val viewModel = viewModel()

        idleUntil { !viewModel.state.loading }

        val recipes = viewModel.state.recipes!!
        assertEquals("Recetas", recipes.title)
        assertEquals(listOf("Crema de calabaza", "Ensalada"), recipes.recipesList.map { it.title })
        assertEquals(listOf(false, true), recipes.recipesList.map { it.isFav })

        // AddFav(7) posts to favs/add. The wait ends when the first recipe turns favourite.
        viewModel.handleIntent(RecipeAction.AddFav(7))
        idleUntil { viewModel.state.recipes!!.recipesList[0].isFav }

        assertTrue(viewModel.state.recipes!!.recipesList[0].isFav)
        // The log entry's status and a 7 in it show the add went out with the recipe id. The whole
        // log is the failure message.
        assertTrue(backend.log.toString(), backend.log.any {
            it.startsWith("POST /pelrevan/favs/add -> 200") && it.contains("7")
        })
    }

    @Test
    fun withoutTheRecipesTheListStopsLoadingEmpty() {
        // No files are written here. The view model is still expected to stop loading and hold an
        // empty list, not null.
        val viewModel = viewModel()

        idleUntil { !viewModel.state.loading }

        assertFalse(viewModel.state.loading)
        assertTrue(viewModel.state.recipes!!.recipesList.isEmpty())
    }
}
