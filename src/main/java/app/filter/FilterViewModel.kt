/*
 * Keeps the filter screen's state in Compose state and turns each intent into a copied state.
 * GetData loads filters through the use case only while the recipe list is empty. It prefers a
 * URL-encoded JSON filter list from the saved navigation arguments and then swaps in the given
 * recipe by id. Favourite toggling and clearing rewrite the state directly, and load failures go
 * out as one-off events through the event channel.
 */
package app.filter

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.EventChannel
import app.base.EventSource
import app.navigation5.NavArgs2 as NavArgs
import app.recipes2.FilterRecipesUseCase
import app.resources.AppStrings
import com.google.gson.Gson
import com.evverel.core.domain.model.pelrevan.FilterOption
import com.evverel.core.domain.model.pelrevan.FilterRecipeModel
import com.evverel.core.domain.model.pelrevan.ListFiltersRecipeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class FilterViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getAll: FilterRecipesUseCase
) : BaseViewModel<FilterRecipesState, FilterIntent>(), EventSource<FilterEvent> {

    private val eventChannel = EventChannel<FilterEvent>()
    override val events get() = eventChannel.events

    override suspend fun clearEvents() = eventChannel.clearEvents()

    /**
     * Compose observes reads of this value, so each setState with a new copy recomposes the
     * readers.
     */
    private val state = mutableStateOf(FilterRecipesState())

    fun getState(): FilterRecipesState = state.value
    fun setState(value: FilterRecipesState) {
        state.value = value
    }

    /**
     * Forwards to the public onIntent, so both entry points behave the same way.
     */
    override fun handleIntent(intent: FilterIntent) = onIntent(intent)

    fun onIntent(intent: FilterIntent) {
        when (intent) {
            is FilterIntent.GetData -> selectRecipe(intent.filterRecipeModel)
            is FilterIntent.FavSelected -> {
                setState(getState().copy(showFav = intent.selected))
            }
            FilterIntent.ClearSelection -> {
                // Keeps each recipe's id and option labels but rebuilds every option with false,
                // which drops all selections; showFav is reset too.
                val recipes = getState().recipes.map {
                    FilterRecipeModel(it.id, it.options.map { option ->
                        FilterOption(option.label, false)
                    })
                }
                setState(getState().copy(recipes = recipes, showFav = false))
            }
        }
    }

    override suspend fun send(event: FilterEvent) = eventChannel.send(event)

    private fun selectRecipe(recipe: FilterRecipeModel?) {
        // Runs on Dispatchers.Default, so each getState/setState pair here happens off the main
        // thread.
        viewModelScope.launch(Dispatchers.Default) {
            // Loading happens only while the list is empty; if loading yields an empty list, the
            // next GetData loads again.
            if (getState().recipes.isEmpty()) {
                getAll.loadFilters().collect { result ->
                    val items = result.getOrNull()
                    // A null getOrNull means the use case failed; loading is cleared and the error
                    // is sent from its own coroutine.
                    if (items == null) {
                        setState(getState().copy(loading = false))
                        viewModelScope.launch {
                            send(FilterEvent.Error(AppStrings.filterLoadError))
                        }
                        // This ends only the handling of this emission; collection continues with
                        // any later results.
                        return@collect
                    } else {
                        // Filters passed through the navigation arguments take precedence over the loaded ones
                        val encodedFilterString =
                            savedStateHandle.get<String>(NavArgs.filterKey)
                        // Gson returns null for a null JSON string, so a missing navigation
                        // argument gives a null model here.
                        val filterNNModel: ListFiltersRecipeModel? = Gson().fromJson(
                            encodedFilterString?.let {
                                URLDecoder.decode(it, StandardCharsets.UTF_8.toString())
                            }, ListFiltersRecipeModel::class.java
                        )
                        // The navigation list wins only when it is non-empty, otherwise the loaded
                        // items are used; showFav defaults to false.
                        setState(
                            getState().copy(
                                loading = false,
                                recipes = filterNNModel?.listFilters?.takeIf {
                                    it.isNotEmpty()
                                } ?: items,
                                showFav = filterNNModel?.fav ?: false
                            )
                        )
                        // The requested recipe is applied after each emission, on top of the list
                        // just set.
                        recipe?.let {
                            replaceRecipe(it)
                        }
                    }
                }
            } else {
                recipe?.let {
                    replaceRecipe(it)
                }
            }
        }
    }

    private fun replaceRecipe(filterNN: FilterRecipeModel) {
        val items = getState().recipes.toMutableList()
        // The recipe's id must already be in the list; with no match, indexOfFirst gives -1 and
        // the assignment throws.
        items[items.indexOfFirst { it.id == filterNN.id }] = filterNN
        setState(getState().copy(recipes = items))
    }
}
