/*
 * Turns VideoAction intents into remote loads and publishes the outcomes in two ways: a
 * Compose-observed TrainingListState and one-shot VideoEvents. For GetData, fetchTrainingList
 * pairs each head playlist result with each target playlist result and hands every pair to
 * showTrainingList. That method fills the state or emits an Error event. For ViewedVideo, a
 * content-profile request decides between an Error event and NavigateToVideo. All updates copy the
 * current _state value inside IO coroutines.
 */
package app.profile

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.api.dto.PlayListItem
import app.content.toTrainingItem as mapToTrainingItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import app.resources.AppStrings
import app.base.BaseViewModel
import app.base.EventChannel
import app.base.EventSource
import remote.source.FiltersRemoteSource

class TrainingListViewModel(
    private val trainingRepository: FiltersRemoteSource
) : BaseViewModel<TrainingListState, VideoAction>(),
    EventSource<VideoEvent> {
    private val _events = EventChannel<VideoEvent>()
    override val events: Flow<VideoEvent>
        get() = _events.events

    override suspend fun clearEvents() = _events.clearEvents()

    private val _state = mutableStateOf(TrainingListState())
    /**
     * Callers outside the class can only read this; reads go through the snapshot state, so
     * Compose readers recompose whenever _state is replaced.
     */
    var state: TrainingListState
        get() = _state.value
        protected set(value) {
            _state.value = value
        }

    override fun handleIntent(intent: VideoAction) {
        when (intent) {
            is VideoAction.GetData -> fetchTrainingList(intent.context, intent.target)
            is VideoAction.ViewedVideo -> viewedVideo(
                intent.context, intent.idContent, intent.urlVideo, intent.title
            )
        }
    }

    override suspend fun send(event: VideoEvent) = _events.send(event)

    private fun fetchTrainingList(context: Context, target: String) {
        // Loading is set before the coroutine starts, so it shows at once; only showTrainingList
        // clears it.
        _state.value = _state.value.copy(loading = true)

        viewModelScope.launch(Dispatchers.IO) {
            // The target flow is collected in full for every head emission. If the head emits once
            // and the target emits twice, showTrainingList runs twice with the same head.
            trainingRepository.getPlayList().collect { head ->
                trainingRepository.getPlayLists(target).collect { trailer ->
                    showTrainingList(context, head, trailer)
                }
            }
        }
    }

    // The head is optional; only a missing training list is reported as an error.
    private fun showTrainingList(
        context: Context,
        head: Result<PlayListItem>,
        trailer: Result<List<PlayListItem>>
    ) {
        // Each pair gets its own coroutine, so the work does not block the collectors above it.
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is cleared whether or not the list loaded.
            _state.value = _state.value.copy(loading = false)

            // A failed list result leaves the earlier head and list untouched.
            when (val trailerResult = trailer.getOrNull()) {
                null -> {
                    send(
                        VideoEvent.Error(
                            context.resources.getString(AppStrings.error_message)
                        )
                    )
                }

                else -> {
                    // A successful list also replaces the head, so a failed head now sets the head
                    // to null.
                    _state.value = _state.value.copy(
                        head = head.getOrNull()?.mapToTrainingItem(),
                        trainingList = trailerResult.map {
                            // The list keeps the repository's order, and each item goes through
                            // the imported toTrainingItem mapping.
                            it.mapToTrainingItem()
                        }
                    )
                }
            }
        }
    }

    private fun viewedVideo(
        context: Context, idContent: Int, url: String, title: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading stays on while marking as viewed and is cleared once a result arrives.
            _state.value = _state.value.copy(loading = true)

            // Only success or failure of each emission matters, since its value is ignored; every
            // emission clears loading and sends exactly one event.
            trainingRepository.getContentProfile(idContent).collect { result ->
                when (result.getOrNull()) {
                    // On failure loading is reset and no navigation happens, only an error
                    // event.
                    null -> {
                        _state.value = _state.value.copy(loading = false)
                        send(
                            VideoEvent.Error(
                                context.resources.getString(AppStrings.error_message)
                            )
                        )
                    }

                    else -> {
                        _state.value = _state.value.copy(loading = false)

                        // The url and title come from the intent, not from the profile result.
                        send(
                            VideoEvent.NavigateToVideo(
                                url, title
                            )
                        )
                    }
                }
            }
        }
    }
}
