/*
 * Drives a recipe list screen: it keeps screen state in a Compose MutableState and sends one-off
 * UI events through an EventChannel. On creation it collects the full recipe list. handleIntent
 * routes each action: filter changes and reloads run a search using the stored filters, and
 * favorite toggles flip the matching recipe's flag after the use case succeeds. Every flow and
 * event send is launched in viewModelScope, so it stops when the view model is cleared.
 */
package app.recipes

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.EventChannel
import app.base.EventSource
import app.content.RecipesModel
import app.recipes2.AllRecipesUseCase
import app.recipes2.RecipeActionUseCase
import app.recipes2.RecipeDeleteUseCase
import app.recipes2.SearchRecipesUseCase
import app.resources.AppStrings
import com.evverel.core.domain.model.pelrevan.ListFiltersRecipeModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RecipeListViewModel(getAll: AllRecipesUseCase, private val addFavorite: RecipeActionUseCase,
                          private val removeFavorite: RecipeDeleteUseCase, private val filter: SearchRecipesUseCase) :
    BaseViewModel<RecipesState, RecipeAction>(), EventSource<UiEvent> {

    private val eventChannel = EventChannel<UiEvent>()

    private val _state: MutableState<RecipesState> = mutableStateOf(RecipesState())
    val state: RecipesState
        get() = _state.value

    /**
     * Last filters received from ShowFilters. The search reads them, and so does the event sent
     * for Refresh.
     */
    private var filters2 = ListFiltersRecipeModel()

    override suspend fun clearEvents(): Unit = eventChannel.clearEvents()

    override val events: Flow<UiEvent>
        get() = eventChannel.events

    init {
        // A success replaces the list and clears loading. A failure only clears loading and,
        // unlike loadRecipes, sends no error event.
        getAll.loadAll()
            .onEach { result ->
                if (result.isSuccess) {
                    result.getOrThrow().let {
                        setState(state.copy(loading = false, recipes = it))
                    }

                } else {
                    setState(state.copy(loading = false))
                }
            }.launchIn(viewModelScope)
    }

    override fun handleIntent(intent: RecipeAction) {
        when (intent) {
            is RecipeAction.ShowFilters -> {
                // This must be assigned before loadRecipes, because the search reads filters2
                // rather than the intent.
                filters2 = intent.filters
                loadRecipes(intent.context)
            }

            is RecipeAction.Refresh -> {
                // send suspends, so it needs its own coroutine. Despite its name, Refresh only
                // sends a navigation event carrying the current filters.
                viewModelScope.launch {
                    send(UiEvent.NavigateToFilters(filters2))
                }
            }

            is RecipeAction.ReloadData -> loadRecipes(intent.context)

            is RecipeAction.AddFav -> {
                addFavorite.execute(intent.recipeId)
                    .onEach { result ->
                        if (result.isSuccess) {
                            // If the list is null or the id is absent, nothing changes even though
                            // the use case succeeded.
                            val recipe = state.recipes?.recipesList?.firstOrNull { it.id == intent.recipeId }

                            recipe?.let {
                                it.isFav = true
                                // Re-publish the state after the recipe was changed in place
                                setState(state.copy(loading = true))
                                // The copy refers to the same recipes object that was just
                                // mutated, so it compares equal to the current value under
                                // mutableStateOf's structural policy. Toggling loading true and
                                // then false makes the writes differ.
                                setState(state.copy(recipes = state.recipes))
                                setState(state.copy(loading = false))
                            }
                        }
                    }
                    .launchIn(viewModelScope)
            }

            is RecipeAction.RemoveFav -> {
                removeFavorite.delete(intent.recipeId)
                    .onEach { result ->
                        if (result.isSuccess) {
                            val recipe = state.recipes?.recipesList?.firstOrNull { it.id == intent.recipeId }

                            recipe?.let {
                                it.isFav = false
                                // Re-publish the state after the recipe was changed in place
                                setState(state.copy(loading = true))
                                // Same in-place update as AddFav. A failed removal leaves state
                                // untouched and sends no event.
                                setState(state.copy(recipes = state.recipes))
                                setState(state.copy(loading = false))
                            }
                        }
                    }
                    .launchIn(viewModelScope)
            }
        }
    }

    override suspend fun send(event: UiEvent) {
        eventChannel.send(event)
    }

    /**
     * Every caller copies the state as it is read at that moment, so each emission builds on the
     * latest value.
     */
    protected fun setState(newState: RecipesState) {
        _state.value = newState
    }

    private fun loadRecipes(context: Context) {
        setState(state.copy(loading = true))

        // Each emission of the search flow replaces the list; it does not append.
        filter.search(filters2.fav, filters2.selectedOptionsById())
            .onEach { result ->
                if (result.isSuccess) {
                    result.getOrThrow().let {
                        // Only the list comes from the search. Title and image carry over, for
                        // example "Desserts" stays, and become "" if nothing was loaded yet.
                        val recipes = RecipesModel(state.recipes?.title ?: "", state.recipes?.img ?: "", it)

                        setState(state.copy(loading = false, recipes = recipes))
                    }

                } else {
                    setState(state.copy(loading = false))

                    viewModelScope.launch {
                        // The context is used only here, to resolve the error text when the
                        // failure occurs.
                        send(UiEvent.Error(context.resources.getString(AppStrings.errorMessage)))
                    }
                }
            }.launchIn(viewModelScope)
    }
}
