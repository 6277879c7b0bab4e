/*
 * Holds the training screen's UI state and turns TrainingEvent intents into state updates and
 * one-off UiEffect emissions. handleIntent passes each event to a private handler that launches a
 * coroutine on a single-parallelism view of Dispatchers.IO. Handlers therefore never run in
 * parallel, though they can interleave wherever a flow collect suspends. Filter items are mutated
 * in place, and state is then reassigned with the same lists; the never-equal policy makes every
 * assignment count as a change. Use-case handlers set loading, collect a flow, and then either
 * store the result or emit an error or navigation effect through the event channel.
 */
package app.training

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.EventChannel
import app.base.EventSource
import app.content.FilterBody
import app.content.FilterMenu
import com.evverel.sfc.AppDrawables
import app.resources.AppStrings
import training.GetFiltersUseCase
import training.SearchTrainingUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import training.GetTrainingUseCase

/**
 * The primary constructor takes the effect channel, so one instance backs both emitEffect and the
 * delegated EventSource. The public secondary constructor supplies a fresh EventChannel.
 */
class TrainingViewModel private constructor(
    private val patchViewedVideo: GetTrainingUseCase,
    private val getTraining: app.usecases.GetTrainingUseCase,
    private val getFilters: GetFiltersUseCase,
    private val postTrainingFilters: SearchTrainingUseCase,
    private val eventDelegate: EventChannel<UiEffect>
) : BaseViewModel<TrainingState, TrainingEvent>(),
    EventSource<UiEffect> by eventDelegate {

    constructor(
        patchViewedVideo: GetTrainingUseCase,
        getTraining: app.usecases.GetTrainingUseCase,
        getFilters: GetFiltersUseCase,
        postTrainingFilters: SearchTrainingUseCase
    ) : this(patchViewedVideo, getTraining, getFilters, postTrainingFilters, EventChannel())

    /**
     * A parallelism of one keeps the read-then-copy sequences below from racing each other across
     * threads. They can still interleave at suspension points.
     */
    private val stateDispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * neverEqualPolicy notifies readers on every assignment, even when copy yields an object equal
     * to the old one. The in-place item mutations rely on this.
     */
    var state by mutableStateOf(TrainingState(), neverEqualPolicy())
        protected set

    init {
        // All four body groups start unselected. search keeps their selected titles in this list
        // order.
        state = state.copy(
            listFilterBody = listOf(
                FilterBody(imageDrawableId = AppDrawables.bodyTotal, title = "Total", selected = false),
                FilterBody(imageDrawableId = AppDrawables.bodyInferior, title = "Inferior", selected = false),
                FilterBody(imageDrawableId = AppDrawables.bodyCore, title = "Core", selected = false),
                FilterBody(imageDrawableId = AppDrawables.bodySuperior, title = "Superior", selected = false),
            )
        )
    }

    /**
     * Single-choice selection: every duration item is cleared, then the first item equal to
     * selectedValue is marked. With no match, including null, all items stay cleared and the list
     * is not reassigned, but the enableBtnFilter copy still notifies observers.
     */
    private fun toggleDuration(selectedValue: FilterMenu?) {
        viewModelScope.launch(stateDispatcher) {
            val selectedItem =
                state.listFirstFilter.firstOrNull { it == selectedValue }

            state.listFirstFilter.forEach { it?.isSelected = false }

            selectedItem?.let { selected ->
                selected.isSelected = true
                // Items are mutated in place, so the same list is passed back to copy; the state
                // never counts a write as equal, so Compose sees the change.
                state = state.copy(
                    listFirstFilter = state.listFirstFilter
                )
            }

            state = state.copy(
                enableBtnFilter = hasSelection()
            )
        }
    }

    /**
     * Same single-choice flow as toggleDuration, applied to the zone list.
     */
    private fun toggleZone(selectedFilter: FilterMenu?) {
        viewModelScope.launch(stateDispatcher) {
            val selectedItem =
                state.listSecondFilter.firstOrNull { it == selectedFilter }

            state.listSecondFilter.forEach { it?.isSelected = false }

            selectedItem?.let { selected ->
                selected.isSelected = true
                state = state.copy(
                    listSecondFilter = state.listSecondFilter
                )
            }

            state = state.copy(
                enableBtnFilter = hasSelection()
            )
        }
    }

    /**
     * Body items toggle independently, so several muscle groups can be selected together. A second
     * event for the same item unselects it.
     */
    private fun toggleLevel(filterBody: FilterBody?) {
        viewModelScope.launch(stateDispatcher) {
            val selectedItem =
                state.listFilterBody.firstOrNull { it == filterBody }

            selectedItem?.let { selected ->
                state = state.copy(loading = true)
                selected.selected = !selected.selected
                state = state.copy(
                    loading = false,
                    listFilterBody = state.listFilterBody
                )
            }

            state = state.copy(
                enableBtnFilter = hasSelection()
            )
        }
    }

    /**
     * The two flows are collected one after the other, and the filters fetch starts only once the
     * training content flow completes. Each null result emits the generic error message.
     */
    private fun loadFilters(context: Context) {
        viewModelScope.launch(stateDispatcher) {
            state = state.copy(loading = true)

            // Cargar contenido de entrenamiento
            patchViewedVideo.fetchTraining().collect { result ->
                if (result.getOrNull() == null) {
                    emitEffect(
                        UiEffect.Error(context.resources.getString(AppStrings.genericError))
                    )
                } else {
                    state = state.copy(
                        loading = false,
                        contentModel = result.getOrNull()
                    )
                }
            }

            // Cargar filtros (Duración y Zona)
            getFilters.fetchFilters().collect { result ->
                if (result.getOrNull() == null) {
                    emitEffect(
                        UiEffect.Error(context.resources.getString(AppStrings.genericError))
                    )
                    state = state.copy(loading = false)
                } else {
                    // Options come from the filter whose id is exactly "Duración". If that filter
                    // or its options are missing, the list is empty; every menu item starts
                    // unselected.
                    val listFirstFilter =
                        result.getOrNull()?.filters?.find { it.id == "Duración" }
                            ?.options?.map { FilterMenu(it, false) }?.toList() ?: emptyList()
                    val listSecondFilter =
                        result.getOrNull()?.filters?.find { it.id == "Zona" }
                            ?.options?.map { FilterMenu(it, false) }?.toList() ?: emptyList()

                    state = state.copy(
                        loading = false,
                        listFirstFilter = listFirstFilter,
                        listSecondFilter = listSecondFilter
                    )
                }
            }
        }
    }

    /**
     * Strings without the playlist marker are ignored and emit nothing.
     */
    private fun handlePlaylistLink(url: String) {
        viewModelScope.launch(stateDispatcher) {
            // The check lowercases first, so "list/Playlist?ID=42&t=5" matches, and the split then
            // yields "42&t=5".
            if (url.lowercase().contains("playlist?id=")) {
                // Takes everything after the first "id=", including any later query parameters.
                // The match check and this split both ignore case.
                val playlistId = url.split("id=", ignoreCase = true, limit = 2)[1]
                emitEffect(UiEffect.NavigateToPlaylist(playlistId))
            }
        }
    }

    /**
     * Resets all three lists in place and disables the filter button directly instead of calling
     * hasSelection, since nothing is selected afterwards.
     */
    private fun clearSelections() {
        viewModelScope.launch(stateDispatcher) {
            state.listFilterBody.forEach { it?.selected = false }
            state.listFirstFilter.forEach { it?.isSelected = false }
            state.listSecondFilter.forEach { it?.isSelected = false }
            state = state.copy(
                listFilterBody = state.listFilterBody,
                listFirstFilter = state.listFirstFilter,
                listSecondFilter = state.listSecondFilter,
                enableBtnFilter = false
            )
        }
    }

    /**
     * Duration and zone each contribute at most one title, the first selected item. Muscle groups
     * contribute every selected title that is not empty.
     */
    private fun search(context: Context) {
        viewModelScope.launch(stateDispatcher) {
            state = state.copy(loading = true)
            // Extraer filtros seleccionados
            val durationFilter =
                state.listFirstFilter.firstOrNull { it?.isSelected == true }?.title
            val zoneFilter =
                state.listSecondFilter.firstOrNull { it?.isSelected == true }?.title
            val muscleFilters =
                state.listFilterBody.filter { it?.selected == true}
                    .map { it?.title ?: "" }.filter { it.isNotEmpty() }

            // “Total” incluye todas las zonas
            val expandedMuscleFilters = if (muscleFilters.any { it.lowercase() == "total" }) {
                // Any selected title equal to "total", ignoring case, replaces the whole list. For
                // example, [Core, Total] becomes [Total, Inferior, Core, Superior].
                listOf("Total", "Inferior", "Core", "Superior")
            } else {
                muscleFilters
            }
            // Ejecutar llamada unificada
            postTrainingFilters.search(durationFilter, zoneFilter, expandedMuscleFilters)
                .collect { result ->
                    if (result.getOrNull() == null) {
                        emitEffect(
                            UiEffect.Error(context.resources.getString(AppStrings.genericError))
                        )
                        state = state.copy(loading = false)
                    } else {
                        // A successful result replaces filterTrainingResponse. An error only
                        // clears loading and leaves the previous response in place.
                        state = state.copy(
                            loading = false,
                            filterTrainingResponse = result.getOrNull()
                        )
                    }
                }
        }
    }

    /**
     * Navigation to the video happens only after getTraining returns a non-null result for
     * idContent. A null result shows the generic error instead. Each non-null emission of the flow
     * sends another navigation effect.
     */
    private fun markVideoViewed(
        context: Context,
        idContent: Int,
        videoUrl: String,
        title: String
    ) {
        viewModelScope.launch(stateDispatcher) {
            state = state.copy(loading = true)
            getTraining.getTraining(idContent = idContent).collect { result ->
                if (result.getOrNull() == null) {
                    emitEffect(
                        UiEffect.Error(context.resources.getString(AppStrings.genericError))
                    )
                    state = state.copy(loading = false)
                } else {
                    state = state.copy(loading = false)
                    emitEffect(UiEffect.NavigateToVideo(videoUrl, title))
                }
            }
        }
    }

    /**
     * Returns true when any item in any of the three lists is selected; null items count as
     * unselected. It reads state directly, so the handlers call it inside their coroutines after
     * updating the lists.
     */
    fun hasSelection(): Boolean {
        return state.listFirstFilter.firstOrNull { it?.isSelected == true } != null ||
                state.listSecondFilter.firstOrNull { it?.isSelected == true } != null ||
                state.listFilterBody.firstOrNull { it?.selected == true } != null
    }

    /**
     * Each branch only launches a handler coroutine and returns without waiting for it to finish.
     */
    override fun handleIntent(intent: TrainingEvent) {
        when (intent) {
            is TrainingEvent.Initial -> clearSelections()
            is TrainingEvent.ChangeStateFilter -> toggleLevel(intent.filterBody)
            is TrainingEvent.ChangeFirstFilter -> toggleDuration(intent.selectedValue)
            is TrainingEvent.ClearFilter -> toggleZone(intent.selectedFilter)
            is TrainingEvent.ErrorMessageEvent -> handlePlaylistLink(intent.message)
            is TrainingEvent.SearchTrainings -> search(intent.context)
            is TrainingEvent.ViewedVideo -> markVideoViewed(
                intent.context,
                intent.idContent,
                intent.urlVideo,
                intent.title
            )

            is TrainingEvent.GetData -> loadFilters(intent.context)
        }
    }

    /**
     * Sends through the same delegate that implements EventSource, so collectors of this
     * ViewModel's effects receive what is passed here.
     */
    suspend fun emitEffect(event: UiEffect) {
        eventDelegate.send(event)
    }
}
