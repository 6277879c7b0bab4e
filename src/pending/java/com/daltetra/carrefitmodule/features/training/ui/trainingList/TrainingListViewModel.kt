/*
 * Backs a training list screen. It holds the screen state in Compose state and turns each intent
 * into repository flow collection. handleIntent sends AcceptConditionsIntent to the list load and
 * HomeIntent to the detail load. Results either update the state through setState or go out as
 * one-off events on the event channel, which observers read via events. All repository work and
 * state writes run in viewModelScope coroutines on Dispatchers.IO.
 */
package com.daltetra.carrefitmodule.features.training.ui.trainingList

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.EventChannel
import app.base.EventSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class TrainingListViewModel(
    private val trainingRepository: TrainingRepository,
) : BaseViewModel<TrainingListState, CardSettingsIntent>(), EventSource<OnBoardingEvent> {

    /**
     * A single channel backs events, send and clearEvents, so errors and navigation from both
     * loads arrive in one stream.
     */
    private val eventChannel = EventChannel<OnBoardingEvent>()

    override suspend fun clearEvents() =
        eventChannel.clearEvents()

    override val events: Flow<OnBoardingEvent>
        get() = eventChannel.events

    /**
     * Each update copies the current value and replaces only the named fields, so the list, detail
     * and loading flags stay independent.
     */
    private val state = mutableStateOf(TrainingListState())

    override fun getState(): TrainingListState = state.value

    override fun setState(newState: TrainingListState) {
        state.value = newState
    }

    override suspend fun send(event: OnBoardingEvent) =
        eventChannel.send(event)

    override fun handleIntent(intent: CardSettingsIntent) {
        when (intent) {
            is CardSettingsIntent.AcceptConditionsIntent -> loadTrainings(intent.context, intent.name)

            is CardSettingsIntent.HomeIntent -> loadTrainingDetail(intent.context, intent.id, intent.title, intent.description)
        }
    }

    private fun loadTrainings(context : Context, name: String) {
        // Loading is raised right away, before the coroutine starts, and is cleared later in
        // handleResult.
        setState(state.value.copy(loading = true))

        viewModelScope.launch(Dispatchers.IO) {
            // Each training info result is combined with every result of the trainings for the name
            trainingRepository
                .info()
                .collect { info ->
                    trainingRepository.trainings(name)
                        .collect {
                            // With getOrNull, a failed info result becomes a null detail, and the
                            // list can still be shown. For example, if info emits 2 values and
                            // trainings emits 3 for each, handleResult runs 6 times.
                            handleResult(context, info.getOrNull(), it)
                        }
                }
        }
    }

    private fun handleResult(
        context : Context,
        detail: TrainingDto?,
        list: Result<List<TrainingDto>>
    ) {
        // Each result gets its own coroutine, so the nested collection does not wait for the state
        // write or the event send.
        viewModelScope.launch(Dispatchers.IO) {
            setState(state.value.copy(loading = false))
            val trainingList = list.getOrNull()
            // On a failed list, only loading is cleared, and the previous list and detail stay in
            // state.
            if (trainingList == null)
                send(
                    OnBoardingEvent.ShowError(
                        context.resources.getString(StringResources.common_error)
                    )
                )
            else setState(
                state.value.copy(
                    detail = detail?.toDomain(),
                    list = trainingList.map {
                        it.toDomain()
                    }
                )
            )
        }
    }

    private fun loadTrainingDetail(
        context: Context,
        id: Int,
        title: String,
        description: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            setState(state.value.copy(loading = true))
            trainingRepository
                .trainingDetail(id)
                .collect {
                    // The fetched detail is only checked for presence and is never stored in
                    // state.
                    val data = it.getOrNull()
                    // Loading is cleared on both success and failure; a failed detail result
                    // also emits the error.
                    if (data == null) {
                        setState(state.value.copy(loading = false))
                        send(
                            OnBoardingEvent.ShowError(
                                context.resources.getString(StringResources.common_error)
                            )
                        )
                    } else {
                        setState(state.value.copy(loading = false))
                        // Navigation carries the title and description from the intent, not values
                        // from the fetched detail.
                        send(
                            OnBoardingEvent.NavigateEvent(title, description)
                        )
                    }
                }
        }
    }
}
