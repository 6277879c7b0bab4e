/*
 * ViewModel behind the training screen: it holds a Compose-observed TrainingViewState, turns each
 * CardSettingsIntent into a selection change, a data load, a search or a viewed-video update, and
 * emits one-off OnBoardingEvents (errors, navigation, open challenge) through an event channel.
 * Selection works by flipping isSelected on the objects already inside the state's lists and then
 * reassigning state through copy. After each selection change isAnySelected is recomputed. Each
 * handler runs in viewModelScope on Dispatchers.Default, and flow-based handlers update state as
 * results arrive.
 */
package com.daltetra.carrefitmodule.features.training.ui

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.daltetra.carrefitmodule.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.base.BaseViewModel
import shared.CategoryFilter
import shared.ChipItem
import app.base.EventChannel
import app.base.EventSource
import shared.GetFiltersUseCase
import shared.GetTrainingUseCase
import shared.PatchViewedVideoUseCase
import shared.PostTrainingFiltersUseCase
import shared.StringResources
import shared.TrainingViewState

class TrainingViewModel(
    private var patchViewedVideo: PatchViewedVideoUseCase,
    private var getTraining: GetTrainingUseCase,
    private var getFilters: GetFiltersUseCase,
    private var postTrainingFilters: PostTrainingFiltersUseCase
) : BaseViewModel<TrainingViewState, CardSettingsIntent>(),
    EventSource<OnBoardingEvent> {
    /**
     * Backs events, send and clearEvents, so one-off signals travel outside the observable state.
     */
    private val eventChannel = EventChannel<OnBoardingEvent>()

    /**
     * neverEqualPolicy makes every assignment notify observers; without it, a copy that holds the
     * same in-place-mutated lists could compare equal to the previous value and the selection
     * change would never recompose.
     */
    override var state: TrainingViewState by mutableStateOf(TrainingViewState(), neverEqualPolicy())
        protected set


    init {
        // Seeds four unselected category filters whose labels are the category strings that search
        // later posts.
        state = state.copy(
            filters = listOf(
                CategoryFilter(
                    labelId = R.string.total_zone,
                    label = "Total",
                    isSelected = false
                ),
                CategoryFilter(
                    labelId = R.string.lower_zone,
                    label = "Inferior",
                    isSelected = false
                ),
                CategoryFilter(
                    labelId = R.string.core_zone,
                    label = "Core",
                    isSelected = false
                ),
                CategoryFilter(
                    labelId = R.string.upperzone,
                    label = "Superior",
                    isSelected = false
                )
            ),

        )

    }

    override suspend fun clearEvents() = eventChannel.clearEvents()

    override val events: Flow<OnBoardingEvent>
        get() = eventChannel.events

    override suspend fun send(event: OnBoardingEvent) = eventChannel.send(event)

    override fun handleIntent(intent: CardSettingsIntent) {
        // The intent names do not describe the actions: RefreshExtracts toggles a filter,
        // ClearExtracts opens a playlist, DownloadExtract clears selections, OpenExtract loads
        // training and filters, AcceptConditionsIntent picks a duration and HomeIntent picks a
        // zone.
        when (intent) {
            is CardSettingsIntent.RefreshExtracts -> toggleFilter(intent.filter)
            is CardSettingsIntent.ClearExtracts -> openPlaylist(intent.url)
            is CardSettingsIntent.DownloadExtract -> clear()
            is CardSettingsIntent.OpenExtract -> getTrainingFilters(intent.context)
            is CardSettingsIntent.AcceptConditionsIntent -> selectDuration(intent.chip)
            is CardSettingsIntent.HomeIntent -> selectZone(intent.chip)
            is CardSettingsIntent.Search -> search(intent.context)
            is CardSettingsIntent.MarkVideoViewed -> markVideoViewed(
                intent.context, intent.videoId, intent.challengeId, intent.challengeName)

        }
    }

    /**
     * Single-select: the matching chip is found first, then every duration is deselected and only
     * that chip is selected again, e.g. [A on, B off] with chip B becomes [A off, B on]; with no
     * match, all durations end up deselected.
     */
    private fun selectDuration(chip: ChipItem) {
        viewModelScope.launch(Dispatchers.Default) {
            val durationSelected = state.durations?.firstOrNull { it == chip }
            state.durations?.forEach {
                it?.isSelected = false
            }
            if (durationSelected != null) {
                durationSelected.isSelected = true
                state = state.copy(durations = state.durations)
            }
            state = state.copy(isAnySelected = isAnySelected())
        }

    }

    /**
     * Same single-select rule as selectDuration, applied to zones.
     */
    private fun selectZone(chip: ChipItem) {
        viewModelScope.launch(Dispatchers.Default) {
            val zoneSelected =
                state.zones?.firstOrNull { it == chip }
            state.zones?.forEach {
                it?.isSelected = false
            }
            if (zoneSelected != null) {
                zoneSelected.isSelected = true
                state = state.copy(zones = state.zones)
            }
            state = state.copy(isAnySelected = isAnySelected())
        }
    }

    /**
     * Multi-select: only the matching filter flips, and other filters keep their state; with no
     * match only isAnySelected is republished.
     */
    private fun toggleFilter(filter: CategoryFilter) {
        viewModelScope.launch(Dispatchers.Default) {
            val updatedFilter =
                state.filters?.firstOrNull { it == filter }
            if (updatedFilter != null) {
                state = state.copy(
                    isLoading = true
                )
                updatedFilter.isSelected = !updatedFilter.isSelected
                state = state.copy(
                    filters = state.filters, isLoading = false
                )
            }
            state = state.copy(isAnySelected = isAnySelected())
        }
    }

    /**
     * True when any duration, zone or filter is selected; null lists count as empty and null
     * elements count as unselected.
     */
    fun isAnySelected(): Boolean {
        val sourceListToCheck: List<*> = state.durations ?: listOf()
        val sourceListToCheck2: List<*> = state.zones ?: listOf()
        val sourceListToCheck3: List<*> = state.filters ?: listOf()
        val isAnyDurationSelected =
            sourceListToCheck.any { (it as ChipItem?)?.isSelected == true }
        val isAnyZoneSelected = sourceListToCheck2.any { (it as ChipItem?)?.isSelected == true }
        val isAnyFilterSelected = sourceListToCheck3.any { (it as CategoryFilter?)?.isSelected == true }

        return isAnyDurationSelected || isAnyZoneSelected || isAnyFilterSelected
    }

    private fun getTrainingFilters(context: Context) {
        viewModelScope.launch(Dispatchers.Default) {
            // Loading is raised once here for both loads that follow.
            state = state.copy(isLoading = true)
            // Each successful emission stores the training detail and clears loading;
            // return@collect only ends the current emission's handling, not the collection.
            getTraining().collect() { result ->
                val itemTraining = result.getOrNull()
                if (itemTraining != null) {
                    state = state.copy(
                        trainingDetail = itemTraining,
                        isLoading = false,
                    )
                } else {
                    send(OnBoardingEvent.ShowError(context.resources.getString(StringResources.common_error)))
                    return@collect
                }
            }
            // Runs only after the training flow has completed, because collect suspends until
            // then.
            getFilters().collect() { result ->
                val trainingFilters = result.getOrNull()
                if (trainingFilters != null) {

                    // Duration chips come from the field named "Duración"; a missing field or null
                    // values give an empty list.
                    val durations =
                        trainingFilters.fields?.firstOrNull { it.name == "Duración" }?.values?.map {
                            ChipItem(
                                value = it, isSelected = false
                            )
                        }?.toList() ?: listOf()

                    // Zone chips come from the field named "Zona", with the same empty-list
                    // fallback.
                    val zones =
                        trainingFilters.fields?.firstOrNull { it.name == "Zona" }?.values?.map {
                            ChipItem(
                                value = it, isSelected = false
                            )
                        }?.toList()
                            ?: listOf()

                    // Replacing the lists drops any duration or zone selection made earlier.
                    state = state.copy(
                        isLoading = false, durations = durations, zones = zones
                    )
                } else {
                    send(OnBoardingEvent.ShowError(context.resources.getString(StringResources.common_error)))
                    return@collect
                }
            }

        }
    }

    /**
     * Navigates only when the target contains "playlist?id=" in any letter case, e.g.
     * "x/playlist?ID=P9" sends "P9", the text after the first "id=".
     */
    private fun openPlaylist(target: String) {
        viewModelScope.launch(Dispatchers.Default) {
            if (target.lowercase().contains("playlist?id=")) {
                send(OnBoardingEvent.NavigateEvent(target.split("id=", ignoreCase = true, limit = 2)[1]))
            }
        }
    }

    /**
     * Deselects every item in all three lists and publishes them with isAnySelected forced false.
     */
    private fun clear() {
        viewModelScope.launch(Dispatchers.Default) {
            state.filters?.forEach {
                it?.isSelected = false
            }
            state.durations?.forEach {
                it?.isSelected = false
            }
            state.zones?.forEach {
                it?.isSelected = false
            }
            state = state.copy(
                filters = state.filters,
                durations = state.durations,
                zones = state.zones,
                isAnySelected = false
            )
        }
    }

    private fun search(context: Context) {
        viewModelScope.launch(Dispatchers.Default) {
            state = state.copy(isLoading = true)
            // Duration and zone send the first selected value, or null when nothing is selected.
            val duration = state.durations?.firstOrNull { it?.isSelected == true }?.value
            val zone = state.zones?.firstOrNull { it?.isSelected == true }?.value
            val filters = state.filters.filter { it?.isSelected == true }
            // Categories are the labels of the selected filters, with empty labels dropped.
            var categories = filters.map { filter -> filter?.label ?: "" }
                .filter { it.isNotEmpty() }

            // Selecting "total" searches every zone category.
            if (categories.any { it.lowercase() == "total" }) {
                // The check ignores letter case and replaces the whole list, so any other selected
                // filters are folded into the four fixed names.
                categories = listOf("Total", "Inferior", "Core", "Superior")
            }
            // A successful emission stores the search result, and a failed one clears loading and
            // sends an error.
            postTrainingFilters(
                duration = duration,
                zone = zone,
                categories = categories
            ).collect() { result ->
                val trainingFiltersSearchResult = result.getOrNull()
                if (trainingFiltersSearchResult != null)
                    state = state.copy(
                        isLoading = false, searchResult = result.getOrNull()
                    )
                else {
                    state = state.copy(isLoading = false)
                    send(OnBoardingEvent.ShowError(context.resources.getString(StringResources.common_error)))
                    return@collect
                }
            }

        }
    }

    /**
     * Marks a video as viewed, then asks the UI to open the given challenge.
     */
    private fun markVideoViewed(
        context: Context,
        videoId: Int,
        challengeId: String,
        challengeName: String
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            state = state.copy(
                isLoading = true
            )
            // The challenge-opening event at the end of the lambda is reached only for a
            // successful emission, because the failure branch returns from the lambda first.
            patchViewedVideo(videoId).collect() { result ->
                val trainingViewedWorkout = result.getOrNull()
                if (trainingViewedWorkout != null)
                    state = state.copy(
                        isLoading = false
                    )
                else {
                    state = state.copy(isLoading = false)
                    send(OnBoardingEvent.ShowError(context.resources.getString(StringResources.common_error)))
                    return@collect
                }
                send(OnBoardingEvent.OpenChallenge(challengeId, challengeName))
            }
        }
    }

}
