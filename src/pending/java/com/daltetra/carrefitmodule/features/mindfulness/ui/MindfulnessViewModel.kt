package com.daltetra.carrefitmodule.features.mindfulness.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.EventChannel
import app.base.EventSource
import common.MindfulnessDto
import common.MindfulnessHeadUseCase
import common.MindfulnessListUseCase
import common.MindfulnessUiState
import common.StringResources
import common.mapToDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * ViewModel for the Mindfulness screen.
 *
 * @param getMindfulnessHead Use case for getting the mindfulness head.
 * @param getMindfulnessList Use case for getting the mindfulness list.
 */
class MindfulnessViewModel(
    private var getMindfulnessHead: MindfulnessHeadUseCase,
    private var getMindfulnessList: MindfulnessListUseCase
) : BaseViewModel<MindfulnessUiState, CardSettingsIntent>(), EventSource<OnBoardingEvent> {

    /**
     * The event channel to send events to the UI.
     */
    private val eventChannel = EventChannel<OnBoardingEvent>()

    /**
     * The UI state of the screen.
     */
    private val uiState = mutableStateOf(MindfulnessUiState())

    override suspend fun clearEvents() {
        eventChannel.clearEvents()
    }

    /**
     * Get the events stream.
     */
    override val events get() = eventChannel.events

    /**
     * Push an event to the UI.
     *
     * @param event The event to send.
     */
    override suspend fun send(event: OnBoardingEvent) {
        eventChannel.send(event)
    }

    /**
     * Process the intent received from the UI and update the UI state.
     *
     * @param intent The intent to process.
     */
    override fun handleIntent(intent: CardSettingsIntent) {
        when (intent) {
            is CardSettingsIntent.AcceptConditionsIntent -> collectMindfulness(intent.context)
        }
    }

    /**
     * Collects and processes the mindfulness head and list.
     *
     * @param context The context used to resolve resources.
     */
    private fun collectMindfulness(context: Context) {
        // Loading is set to true before the async work starts, so the UI shows progress
        // immediately.
        updateUiState(getUiState().copy(isLoading = true))

        viewModelScope.launch(Dispatchers.IO) {
            // For every head emission the list flow is collected again, so each head result is
            // paired with fresh list results.
            getMindfulnessHead.execute().collect(MindfulnessFlowCollector(context))
        }
    }

    /**
     * Inner class to collect and process the mindfulness head.
     *
     * @param context The context used to resolve resources.
     */
    private inner class MindfulnessFlowCollector(
        private val context: Context
    ) : FlowCollector<Result<MindfulnessDto>> {
        /**
         * Collecting the list inside emit suspends the head flow until the list flow completes.
         */
        override suspend fun emit(value: Result<MindfulnessDto>) {
            getMindfulnessList.execute()
                .collect(MindfulnessResultCollector(context, value))
        }
    }

    /**
     * Inner class to collect and process the mindfulness list.
     *
     * @param context The context used to resolve resources.
     * @param head The mindfulness head.
     */
    private inner class MindfulnessResultCollector(
        private val context: Context,
        private val head: Result<MindfulnessDto>
    ) : FlowCollector<Result<List<MindfulnessDto>>> {
        /**
         * Each list emission is combined with the head result that started this collection.
         */
        override suspend fun emit(value: Result<List<MindfulnessDto>>) =
            handleMindfulnessResult(context, head, value)
    }

    /**
     * Handle the mindfulness result.
     *
     * @param context The context used to resolve resources.
     * @param head The mindfulness head.
     * @param list The mindfulness list.
     */
    private suspend fun handleMindfulnessResult(
        context: Context,
        head: Result<MindfulnessDto>,
        list: Result<List<MindfulnessDto>>
    ) {
        // Runs in the collecting coroutine, so updates from several emissions apply in the order
        // they arrive.

        // Loading is cleared whether the list succeeded or failed.
        updateUiState(getUiState().copy(isLoading = false))

        val resultList = list.getOrNull()
        // Only a failed list is shown as an error; a failed head still lets the list show,
        // with head set to null.
        if (resultList == null) {
            sendEvent(OnBoardingEvent.ShowError(context.resources.getString(StringResources.common_error)))
        } else {
            // The head and list are written together in one copy so the UI never sees one
            // without the other.
            updateUiState(
                getUiState().copy(
                    head = head.getOrNull()?.mapToDomain(),
                    list = resultList.map { it.mapToDomain() }
                )
            )
        }
    }

    /**
     * Get the UI state of the screen.
     */
    override fun getUiState() = uiState.value

    /**
     * Update the UI state of the screen.
     *
     * @param state The new UI state.
     */
    override fun updateUiState(state: MindfulnessUiState) {
        // Writes the Compose state directly; this may run on the IO dispatcher when called from
        // the coroutines above.
        uiState.value = state
    }
}
