/*
 * Drives the mindfulness screen. A GetData intent sets loading and starts observing two use-case
 * flows, and each pair of results is either mapped into MindfulnessState or turned into an error
 * event. State is Compose-observable and can only be set from inside the class; events go through
 * a private channel that is exposed as a flow. Results are collected on the default dispatcher and
 * applied on the main dispatcher.
 */
package app.mindfulness

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import app.api.dto.MindfulnessItemApiResponse
import app.base.BaseViewModel
import app.base.EventChannel
import app.base.EventSource
import app.content.toMindfulnessItem
import app.resources.AppStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import mindfulness.GetMindfulnessListUseCase
import mindfulness.GetMindfulnessStateUseCase

public class MindfulnessViewModel(
    private var getMindfulnessHead: GetMindfulnessStateUseCase,
    private var getMindfulnessList: GetMindfulnessListUseCase,
) : BaseViewModel<MindfulnessState, MindfulnessIntent>(), EventSource<MindfulnessEvent> {
    /**
     * Backs events and send, and clearEvents delegates to it as well.
     */
    private val eventChannel: EventChannel<MindfulnessEvent> = EventChannel<MindfulnessEvent>()

    /**
     * Held in Compose state, so any UI reading it recomposes on each new copy assigned here.
     */
    public var state: MindfulnessState by mutableStateOf(MindfulnessState())
        protected set

    override suspend fun clearEvents() = eventChannel.clearEvents()

    override val events: Flow<MindfulnessEvent> get() = eventChannel.events

    public override fun handleIntent(intent: MindfulnessIntent) {
        when (intent) {
            is MindfulnessIntent.GetData -> {
                val context: Context = intent.context
                loadMindfulness(context)
            }
        }
    }

    override suspend fun send(event: MindfulnessEvent) {
        eventChannel.send(event)
    }

    private fun loadMindfulness(context: Context) {
        // Set before collection starts, so the spinner stays visible until the first head-and-list
        // pair is handled.
        state = state.copy(loading = true)
        viewModelScope.launch(context = Dispatchers.Default, block = {
            // Every head emission re-collects the list flow
            getMindfulnessHead.observe().collect { head ->
                getMindfulnessList.observe().collect { contentList ->
                    handleResult(context, head, contentList)
                }
            }
        })
    }

    private fun handleResult(
        context: Context,
        head: kotlin.Result<MindfulnessItemApiResponse>,
        contentList: kotlin.Result<kotlin.collections.List<MindfulnessItemApiResponse>>,
    ) {
        // Launched separately so each result updates state on Dispatchers.Main; loading is
        // cleared before the error check, so failures also hide the spinner.
        viewModelScope.launch(context = Dispatchers.Main, block = {
            state = state.copy(loading = false)
            if (contentList.getOrNull() == null) {
                // Only a failed list result triggers this error; the head result is not checked,
                // so a failed head alone just leaves head null.
                send(MindfulnessEvent.Error(context.getResources().getString(AppStrings.loadError)))
            } else {
                // Head and items are both replaced on each success, so an earlier head becomes
                // null whenever the latest head result failed.
                state = state.copy(
                    head = head.getOrNull()?.toMindfulnessItem(),
                    items = contentList.getOrNull()?.map { m: MindfulnessItemApiResponse ->
                        m.toMindfulnessItem()
                    },
                )
            }
        })
    }
}
