/*
 * Holds the recipe list screen state in Compose state and turns view intents into use-case calls
 * whose result flows are collected in viewModelScope. The init block starts collecting the
 * all-recipes flow. dispatch routes intents: opening filters emits an event with the current
 * filters, applying filters or retrying reloads through filterRecipesUseCase, and favorite intents
 * flip isFavorite on the matching recipe. One-off events reach the view through eventChannel, and
 * screen data lives only in state.
 */
package com.daltetra.carrefitmodule.features.recipes.list.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.evverel.core.domain.model.pelrevan.ListFiltersRecipeModel
import common.AddFavoriteUseCase
import app.base.BaseViewModel
import app.base.EventChannel
import app.base.EventSource
import common.FilterRecipesUseCase
import common.GetAllRecipesUseCase
import common.RecipeListData
import common.RecipesUiState
import common.RemoveFavoriteUseCase
import common.StringResources
import kotlinx.coroutines.launch

/**
 * getAllRecipesUseCase is a plain parameter, not a property, because only the init block uses it.
 */
class RecipesViewModel(
    getAllRecipesUseCase: GetAllRecipesUseCase,
    private var addFavoriteUseCase: AddFavoriteUseCase,
    private var removeFavoriteUseCase: RemoveFavoriteUseCase,
    private var filterRecipesUseCase: FilterRecipesUseCase
) : BaseViewModel<RecipesUiState, ViewIntent>(), EventSource<ViewEvent> {

    private val eventChannel = EventChannel<ViewEvent>()
    /**
     * Starts as a default model and is replaced only by FiltersApplied. OpenFilters sends it, and
     * loadRecipes reads its keywords and complexity.
     */
    private var filters = ListFiltersRecipeModel()

    /**
     * getState and setState read and write this value, so each copy(...) starts from the latest
     * state.
     */
    private val state = mutableStateOf(RecipesUiState())


    init {
        val recipesFlow = getAllRecipesUseCase()
        // On success the list and loading flag are replaced. On failure only loading is cleared
        // and no error event is sent. This collector and loadRecipes both write recipes, so the
        // last emission wins.
        viewModelScope.launch {
            recipesFlow.collect { result ->
                result.fold(
                    onSuccess = { recipes ->
                        setState(getState().copy(
                            isLoading = false,
                            recipes = recipes,
                        ))
                    },
                    onFailure = { throwable ->
                        setState(getState().copy(isLoading = false))
                    }
                )
            }
        }
    }


    /**
     * Events pass straight through to eventChannel, which the view collects and clears.
     */
    override suspend fun clearEvents() = eventChannel.clearEvents()
    override val events get() = eventChannel.events
    override fun getState(): RecipesUiState = state.value

    override fun setState(newState: RecipesUiState) {
        state.value = newState
    }

    override suspend fun send(event: ViewEvent) = eventChannel.send(event)

    /**
     * dispatch is not suspending, so sends and flow collection run in coroutines launched on
     * viewModelScope.
     */
    override fun dispatch(intent: ViewIntent) {
        when (intent) {

            is ViewIntent.OpenFilters -> {
                viewModelScope.launch {
                    send(ViewEvent.ShowFilters(filters))
                }
            }
            is ViewIntent.FiltersApplied -> {
                // The field must be set first because loadRecipes reads filters, not the intent.
                filters = intent.filters
                loadRecipes(intent.context)
            }
            is ViewIntent.AddFavoriteIntent -> {
                val addFavoriteFlow = addFavoriteUseCase(intent.recipeId)
                viewModelScope.launch {
                    addFavoriteFlow.collect { result ->
                        result.onSuccess {
                            // The value returned by the use case is ignored. Only the first recipe
                            // whose id matches is changed. If none matches, the state stays as it
                            // was.
                            val recipe = getState().recipes?.recipes?.firstOrNull { it.id == intent.recipeId }
                            // Changes the object inside the current list in place, so the list
                            // reference kept in state does not change.
                            recipe?.isFavorite = true
                            if (recipe != null) { // hay recipe
                                // Toggle loading so the list is redrawn with the updated favorite
                                setState(getState().copy(isLoading = true))
                                setState(getState().copy(
                                    recipes = getState().recipes
                                ))
                                setState(getState().copy(isLoading = false))
                            }
                        }
                    }
                }
            }
            is ViewIntent.RemoveFavoriteIntent -> {
                val removeFavoriteFlow = removeFavoriteUseCase(intent.recipeId)
                viewModelScope.launch {
                    removeFavoriteFlow.collect { result ->
                        result.onSuccess {
                            // Mirrors the add case with isFavorite set to false.
                            val recipe = getState().recipes?.recipes?.firstOrNull { it.id == intent.recipeId }
                            recipe?.isFavorite = false
                            if (recipe != null) { // hay recipe
                                // Toggle loading so the list is redrawn with the updated favorite
                                setState(getState().copy(isLoading = true))
                                setState(getState().copy(
                                    recipes = getState().recipes
                                ))
                                setState(getState().copy(isLoading = false))
                            }
                        }
                    }
                }
            }

            is ViewIntent.Retry -> loadRecipes(intent.context)
        }
    }

    private fun loadRecipes(
        context: Context
    ) {
        // Loading is set before the filter flow starts. Each emission clears it, on success or
        // failure.
        setState(getState().copy(isLoading = true))
        val filteredFlow = filterRecipesUseCase
            .invoke(
                keywords = filters.keywords,
                complexity = filters.complexity
            )
        viewModelScope.launch {
            filteredFlow.collect { result ->
                result.fold(
                    onSuccess = { recetas ->
                        val new = RecipeListData(
                            title = getState().recipes?.title ?: "",
                            subtitle = getState().recipes?.subtitle ?: "",
                            recipes = recetas,
                        )
                        setState(getState().copy(
                            isLoading = false,
                            recipes = new,
                            ))
                    },
                    onFailure = { throwable ->
                        setState(getState().copy(isLoading = false))
                        viewModelScope.launch {
                            // The message is resolved from the Context carried by the intent, so a
                            // Retry or FiltersApplied intent must supply one.
                            send(ViewEvent.ShowError(
                                context.resources.getString(StringResources.common_error)
                            ))
                        }
                    }
                )
            }
        }
    }

}
