/*
 * Runs the onboarding screen. It loads home or challenge steps in response to intents, keeps the
 * screen's ViewState in a Compose MutableState and sends one-off events such as errors and
 * navigation through an EventChannel. Each load first sets isLoading and then collects a use-case
 * Flow on Dispatchers.IO. Results are applied on viewModelScope's default dispatcher. Separate
 * entry points check the onboarding-shown flag, open a challenge and save a nickname after the
 * profile loads.
 */
package com.daltetra.carrefitmodule.features.onboarding.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.EventChannel
import app.base.EventSource
import common.GetOnBoardingChallengeStepsUseCase
import common.GetOnBoardingHomeStepsUseCase
import common.GetProfileUseCase
import common.OnBoardingShownUseCase
import app.obneno.PreferenceStore as Preferences
import common.SaveNicknameUseCase
import common.StepDto
import common.StepMapper
import common.StringResources
import app.obneno.StorageKey as UserKey
import common.ViewState
import common.WasOnBoardingShownFlag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OnBoardingViewModel(
    private val preferences: Preferences,
    private val wasOnBoardingShown: WasOnBoardingShownFlag,
    private val onBoardingShown: OnBoardingShownUseCase,
    private val getOnBoardingHomeSteps: GetOnBoardingHomeStepsUseCase,
    private val getOnBoardingChallengeSteps: GetOnBoardingChallengeStepsUseCase,
    private val getProfile: GetProfileUseCase,
    private val saveNickname: SaveNicknameUseCase
) : BaseViewModel<ViewState, CardSettingsIntent>(), EventSource<OnBoardingEvent> {

    /**
     * Holds the only copy of the screen state. Every change copies the current value, so fields
     * that are not named in the change keep their values.
     */
    private val state: MutableState<ViewState> = mutableStateOf(ViewState())
    val currentState: ViewState
        get() = state.value
    /**
     * Events go through the channel instead of state, so navigation and error messages are
     * delivered as one-off signals rather than kept as persistent screen state.
     */
    private val eventChannel = EventChannel<OnBoardingEvent>()

    override suspend fun clearEvents() {
        eventChannel.clearEvents()
    }

    override val events: Flow<OnBoardingEvent> get() = eventChannel.events

    protected fun updateState(viewState: ViewState) {
        state.value = viewState
    }

    override suspend fun send(event: OnBoardingEvent) {
        eventChannel.send(event)
    }

    /**
     * Only HomeIntent and AcceptConditionsIntent start work. Any other CardSettingsIntent is
     * ignored without changing the state.
     */
    override fun handleIntent(intent: CardSettingsIntent) {
        when (intent) {
            is CardSettingsIntent.HomeIntent -> {
                loadHomeSteps()
            }

            is CardSettingsIntent.AcceptConditionsIntent -> {
                loadChallengeSteps(intent.challengeId)
            }

            else -> {}
        }
    }

    private fun loadChallengeSteps(challengeId: String?) {
        updateState(currentState.copy(isLoading = true))
        viewModelScope.launch(Dispatchers.IO) {
            challengeId?.let {
                getOnBoardingChallengeSteps.execute(it).collect(::onStepsLoaded)
            }
        }
    }

    private fun loadHomeSteps() {
        updateState(currentState.copy(isLoading = true))
        viewModelScope.launch(Dispatchers.IO) {
            getOnBoardingHomeSteps.execute().collect(::onStepsLoaded)
        }
    }

    /**
     * Both a failure and a success holding a null list count as errors and produce ShowError. A
     * success with an empty list sets steps to an empty list. The result is collected on IO, but
     * this method relaunches on viewModelScope to apply it, clearing isLoading before it either
     * sends the error or maps each StepDto through StepMapper.
     */
    private fun onStepsLoaded(result: Result<List<StepDto>?>) {
        viewModelScope.launch {
            updateState(currentState.copy(isLoading = false))
            if (result.getOrNull() == null) {
                send(OnBoardingEvent.ShowError(StringResources.common_error))
            } else {
                updateState(
                    currentState.copy(
                        steps = result.getOrNull()?.map { StepMapper.map(it) }
                    )
                )
            }
        }
    }

    /**
     * collectLatest keeps observing the flag for the scope's lifetime. A true value sends
     * NavigateHome. A false value, a null value or a failure calls onBoardingShown.execute()
     * instead.
     */
    fun checkOnBoardingShown() {
        viewModelScope.launch {
            wasOnBoardingShown.observe().collectLatest { result ->
                if (result.getOrNull() == true) {
                    send(OnBoardingEvent.NavigateHome)
                } else {
                    onBoardingShown.execute()
                }
            }
        }
    }

    /**
     * Does no loading itself. It only forwards the three arguments unchanged inside an
     * OpenChallenge event.
     */
    fun openChallenge(
        challengeId: String,
        index: Int,
        carrusel: String
    ) {
        viewModelScope.launch {
            send(OnBoardingEvent.OpenChallenge(challengeId, index, carrusel))
        }
    }

    /**
     * The user id is read from preferences before the profile request starts. Because the save is
     * collected inside the profile collection, each profile emission that is not null starts its
     * own nickname save.
     */
    fun updateNickname(nickname: String) {
        updateState(currentState.copy(isLoading = true))
        viewModelScope.launch(Dispatchers.IO) {
            val userId = preferences.getString(UserKey.USER_ID_PELREVAN.value)
            // The nickname is only saved once the profile has loaded.
            getProfile.execute().collect { profileResult ->
                if (profileResult.getOrNull() == null) {
                    // On either error path isLoading is cleared before the error is sent.
                    updateState(currentState.copy(isLoading = false))
                    send(OnBoardingEvent.ShowError(StringResources.common_error))
                } else {
                    saveNickname.execute(userId, nickname).collect { result ->
                        if (result.getOrNull() == null) {
                            updateState(currentState.copy(isLoading = false))
                            send(OnBoardingEvent.ShowError(StringResources.common_error))
                        } else {
                            // On success, isLoading is cleared before NavigateHome is sent, which
                            // is the same order used on the error paths.
                            updateState(currentState.copy(isLoading = false))
                            send(OnBoardingEvent.NavigateHome)
                        }
                    }
                }
            }
        }
    }
}
