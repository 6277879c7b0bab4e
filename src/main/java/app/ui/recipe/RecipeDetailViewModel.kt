/*
 * Holds the recipe detail screen's state and turns favorite intents into state changes. At
 * construction it reads the recipe JSON from the saved navigation argument, restores any escaped
 * percent signs, and parses it with Gson. Each intent then calls a use case with that recipe's id
 * and collects the resulting flow. On success it flips isFav and sets hasChangeFavState. Effects
 * pass through a private EventChannel.
 */
package app.ui.recipe

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.content.RecipeModel
import app.base.BaseViewModel
import app.base.EventChannel
import app.base.EventSource
import app.navigation5.NavArgs2
import app.recipes2.RecipeActionUseCase
import app.recipes2.RecipeDeleteUseCase
import kotlinx.coroutines.launch

class RecipeDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val addFav: RecipeActionUseCase,
    private val removeFav: RecipeDeleteUseCase
)
    : BaseViewModel<RecipeDetailState, RecipeDetailIntent>(), EventSource<RecipeDetailEffect> {

    /**
     * The three EventSource overrides delegate here, and nothing in this class sends an effect.
     */
    private val effects = EventChannel<RecipeDetailEffect>()

    override suspend fun clearEvents() = effects.clearEvents()

    override val events get() = effects.events

    override suspend fun send(event: RecipeDetailEffect) = effects.send(event)

    /**
     * Each update replaces the whole value through copy, so Compose observers see every change.
     */
    var state by mutableStateOf(RecipeDetailState())
        protected set

    init {
          // If the argument is missing, the default RecipeModel() stays in place and later intents
          // use its id.
          savedStateHandle.get<String>(NavArgs2.recipeKey)?.let {
              val recipe = com.google.gson.Gson().newBuilder().create().fromJson(it.unescapePercent(), RecipeModel::class.java)
              state = RecipeDetailState(recipe = recipe)
          }
    }

    companion object {
        // Swaps '%' with a placeholder and back, used for the recipe navigation argument
        fun String.escapePercent(): String = replace("%", "PERCENTAJE_SIMBOL")
        /**
         * Inverse of escapePercent, so "50PERCENTAJE_SIMBOL off" becomes "50% off" before parsing.
         */
        fun String.unescapePercent(): String = replace("PERCENTAJE_SIMBOL", "%")
    }

    /**
     * Each intent launches its own coroutine, so when the user taps repeatedly, the last
     * successful response to arrive decides isFav.
     */
    override fun handleIntent(intent: RecipeDetailIntent) {
        when (intent) {
            is RecipeDetailIntent.AddFavorite -> {
               // The id is read before launching, and viewModelScope stops collection when the
               // view model is cleared.
               val resultFlow = addFav.execute(state.recipe.id)
               viewModelScope.launch {
                   resultFlow
                       .collect { response ->
                           if (response.isSuccess)
                               // A failed response leaves state unchanged and sends no Error
                               // effect.
                               state = state
                                   .copy(recipe = state.recipe.copy(isFav = true),hasChangeFavState = true)
                       }
               }
            }
            is RecipeDetailIntent.RemoveFavorite ->  {
                // This mirrors AddFavorite, and hasChangeFavState becomes true here too, so it
                // records that a change happened but not its direction.
                val resultFlow = removeFav.delete(state.recipe.id)
                viewModelScope.launch {
                    resultFlow
                        .collect { response ->
                            if (response.isSuccess)
                                state = state
                                    .copy(recipe = state.recipe.copy(isFav = false),hasChangeFavState = true)
                        }
                }
            }
        }
    }
}
