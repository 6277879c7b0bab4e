/*
 * Builds RecipeDetailViewModel from a SavedStateHandle that holds the recipe as escaped JSON, plus
 * two use cases over one fake remote source. It then sends favourite intents and reads the
 * resulting state. The fake records each add or remove with its id and answers with a single-value
 * flow, failing removals when asked to. The main looper is idled after each intent so that the
 * flow's result reaches the state before it is checked.
 */
package app.ui.recipe

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.navigation5.NavArgs2
import app.recipes2.RecipeActionUseCase
import app.recipes2.RecipeDeleteUseCase
import app.ui.recipe.RecipeDetailViewModel.Companion.escapePercent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.source.PelrevanRemoteSource

/**
 * The wellness recipe detail: the recipe comes from the navigation argument (its '%' escaped), a
 * favourite added on the service marks it and the change; a failed removal leaves it as it was.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeDetailViewModelTest {

    /**
     * Only the favourite calls are implemented. The other members throw, so if the view model
     * reaches them the test fails.
     */
    private class Favourites(private val removeFails: Boolean) : PelrevanRemoteSource {
        /**
         * Entries read "add 42" or "remove 42", so the tests check both which call ran and the id
         * it carried.
         */
        val calls = mutableListOf<String>()
        override fun addFavorite(idContent: Int): Flow<Result<Unit>> {
            calls += "add $idContent"
            return flowOf(Result.success(Unit))
        }
        override fun removeFavorite(idContent: Int): Flow<Result<Unit>> {
            calls += "remove $idContent"
            return flowOf(if (removeFails) Result.failure(IllegalStateException("500")) else Result.success(Unit))
        }
        override fun getRecipes(fav: Boolean, map: Map<String, Any?>) = error("unused")
        override fun getAll() = error("unused")
        override fun getFilters() = error("unused")
    }

    private fun viewModel(source: Favourites) = RecipeDetailViewModel(
        SavedStateHandle(mapOf(NavArgs2.recipeKey to
            """{"id":42,"title":"Batido 100% fruta","servings":2,"isFav":false}""".escapePercent())),
        RecipeActionUseCase(source), RecipeDeleteUseCase(source))

    @Test
    fun theRecipeFromTheArgumentIsMarkedFavouriteOnceTheServiceAddsIt() {
        val source = Favourites(removeFails = false)
        val viewModel = viewModel(source)
        assertEquals("Batido 100% fruta", viewModel.state.recipe.title)

        viewModel.handleIntent(RecipeDetailIntent.AddFavorite)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("add 42"), source.calls)
        assertTrue(viewModel.state.recipe.isFav)
        // The flag is set as well as isFav, so the view model records that the favourite state
        // changed.
        assertTrue(viewModel.state.hasChangeFavState)
    }

    @Test
    fun aFailedRemovalLeavesTheRecipeAsItWas() {
        val source = Favourites(removeFails = true)
        val viewModel = viewModel(source)
        viewModel.handleIntent(RecipeDetailIntent.RemoveFavorite)
        shadowOf(Looper.getMainLooper()).idle()

        // The remove call still reaches the service, but after its failure the recipe stays
        // non-favourite and no change is flagged.
        assertEquals(listOf("remove 42"), source.calls)
        assertFalse(viewModel.state.recipe.isFav)
        assertFalse(viewModel.state.hasChangeFavState)
    }
}
