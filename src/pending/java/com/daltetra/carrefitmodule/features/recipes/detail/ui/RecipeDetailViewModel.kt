/*
 * Shows one recipe passed in as JSON through navigation arguments and lets the user mark it as a
 * favourite or unmark it. The init block decodes the recipe into Compose-backed state.
 * handleAction then starts the matching use-case flow and, for each success it emits, sets
 * isFavorite and favoriteUpdated.
 */
package com.daltetra.carrefitmodule.features.recipes.detail.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.daltetra.carrefitmodule.core.navigation.NavArgs
import app.base.BaseViewModel
import app.base.EventChannel
import app.base.EventSource
import com.daltetra.carrefitmodule.domain.model.Recipe
import com.daltetra.carrefitmodule.domain.usecase.AddFavoriteUseCase
import com.daltetra.carrefitmodule.domain.usecase.RemoveFavoriteUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal class RecipeDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val removeFavoriteUseCase: RemoveFavoriteUseCase,
) : BaseViewModel<RecipeDetailState, RecipeDetailAction>(),
    EventSource<RecipeDetailEvent> {

    /**
     * Backs events, send and clearEvents, so all RecipeDetailEvent values share one flow.
     */
    private val eventProvider: EventChannel<RecipeDetailEvent> = EventChannel()

    override suspend fun clearEvents() {
        eventProvider.clearEvents()
    }

    override val events: Flow<RecipeDetailEvent> get() = eventProvider.events

    override suspend fun send(event: RecipeDetailEvent) = eventProvider.send(event)

    /**
     * Starts from the default RecipeDetailState, which init replaces only when a recipe argument
     * is present.
     */
    private val _state = mutableStateOf(RecipeDetailState())
    override val state: RecipeDetailState
        get() = _state.value

    protected override fun setState(newState: RecipeDetailState) {
        _state.value = newState
    }


    init {
        // If the argument is missing, the default state stays and later actions use its recipe id.
        // Gson maps the JSON to Recipe by reflection, and malformed JSON throws from fromJson
        // during construction.
        savedStateHandle.get<String>(NavArgs.Recipe.key())?.let { jsonStr ->
            setState(RecipeDetailState(recipe = Gson().fromJson(jsonStr, Recipe::class.java)))
        }
    }

    /**
     * Only AddFavorite and RemoveFavorite are handled, and any other action does nothing.
     */
    override fun handleAction(action: RecipeDetailAction) {
        if (action is RecipeDetailAction.AddFavorite) {
            // The id is read when the action arrives, so the call targets the recipe shown at that
            // moment.
            val favoriteFlow = addFavoriteUseCase.execute(state.recipe.id)
            viewModelScope.launch {
                // Each emitted success updates state, while failures are dropped with no state
                // change or event. Collection ends when the flow completes or viewModelScope is
                // cancelled.
                favoriteFlow.collect { result ->
                    result.onSuccess {
                        // state is read at emission time, and copying both the state and the
                        // nested recipe keeps every other field.
                        setState(state.copy(recipe = state.recipe.copy(isFavorite = true), favoriteUpdated = true))
                    }
                }
            }
        } else if (action is RecipeDetailAction.RemoveFavorite) {
            // Mirrors AddFavorite but ends with isFavorite false. favoriteUpdated becomes true in
            // both branches, so it marks that a change happened, not which way.
            val favoriteFlow = removeFavoriteUseCase.execute(state.recipe.id)
            viewModelScope.launch {
                favoriteFlow.collect { result ->
                    result.onSuccess {
                        setState(state.copy(recipe = state.recipe.copy(isFavorite = false), favoriteUpdated = true))
                    }
                }
            }
        }
    }
}
