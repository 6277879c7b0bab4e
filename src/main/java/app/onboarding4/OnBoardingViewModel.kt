/*
 * Drives an onboarding screen. Intents load either the home steps or one challenge's steps on the
 * IO dispatcher, and every emitted Result goes through handleSteps, which clears loading and
 * either stores domain steps or sends a generic error effect. Screen data sits in a Compose
 * mutable state, while one-shot navigation and error effects go through a private EventChannel
 * exposed as events. Each update copies the current state, so fields not named in the copy keep
 * their values. fetchChallenge and observeProfile run separate flows that end in Dismiss, Error or
 * Back effects, or in marking onboarding as shown.
 */
package app.onboarding4

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.EventChannel
import app.base.EventSource
import app.api.dto.OnBoardingItemApiResponse
import app.api.dto.toDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import onboarding.CompleteOnboardingUseCase
import onboarding.GetChallengeUseCase
import onboarding.GetOnboardingSectionsUseCase
import onboarding.GetOnboardingStatusUseCase
import app.obneno.PreferenceStore
import app.obneno.StorageKey
import app.resources.AppStrings
import app.usecases.ChallengeWebViewUseCase
import app.usecases.GetProfileUseCase
import app.usecases.OnBoardingUseCase

class OnBoardingViewModel(
    private val preferences: PreferenceStore,
    private val wasOnBoardingShown: GetOnboardingStatusUseCase,
    private val onBoardingShown: CompleteOnboardingUseCase,
    private val getOnBoardingHomeSteps: GetOnboardingSectionsUseCase,
    private val getOnBoardingChallengeSteps: GetChallengeUseCase,
    private val getProfile: GetProfileUseCase,
    private val saveNickname: OnBoardingUseCase,
    private var acceptTermsConditions: ChallengeWebViewUseCase,
) : BaseViewModel<OnBoardingState, ChallengeStepsEvent>(),
    EventSource<ChallengeEffect> {

    // Canal de efectos
    private val effects = EventChannel<ChallengeEffect>()

    // Estado mutable
    private val state = mutableStateOf(OnBoardingState())

    // Accesores públicos y protegidos
    fun getState(): OnBoardingState = state.value

    /**
     * Callers always pass a copy of getState(), so changing one field here never resets the
     * others.
     */
    protected fun setState(newState: OnBoardingState) {
        state.value = newState
    }

    override suspend fun clearEvents() {
        effects.clearEvents()
    }

    override val events: Flow<ChallengeEffect> get() = effects.events

    /**
     * EmptyChallengeStepsEvent loads the home steps, and GetChallengeSteps loads the steps of the
     * given challenge id.
     */
    override fun handleIntent(intent: ChallengeStepsEvent) {
        when (intent) {
            is ChallengeStepsEvent.EmptyChallengeStepsEvent -> loadHomeSteps()
            is ChallengeStepsEvent.GetChallengeSteps -> openChallenge(intent.idChallenge)
        }
    }

    /**
     * Loading is set before the null check, so a null id starts no request and leaves loading true
     * until a later update clears it.
     */
    private fun openChallenge(idChallenge: String?) {
        setState(getState().copy(loading = true))
        viewModelScope.launch(Dispatchers.IO) {
            idChallenge?.let {
                getOnBoardingChallengeSteps(idChallenge).collect {
                    handleSteps(it)
                }
            }
        }
    }

    private fun loadHomeSteps() {
        setState(getState().copy(loading = true))
        viewModelScope.launch(Dispatchers.IO) {
            getOnBoardingHomeSteps().collect {
                handleSteps(it)
            }
        }
    }

    /**
     * Relaunching on viewModelScope moves the state updates and effect sends out of the IO
     * collector. An empty list is a success and gives empty steps, while a failure keeps the
     * previous steps and sends the error effect.
     */
    private fun handleSteps(result: Result<List<OnBoardingItemApiResponse>>) {
        viewModelScope.launch {
            setState(getState().copy(loading = false))
            result.getOrNull()?.let {
                setState(getState().copy(steps = it.map {
                    it.toDomain()
                }))
            } ?: run {
                send(ChallengeEffect.Error(AppStrings.GENERIC_ERROR))
            }
        }
    }

    fun fetchChallenge(idChallenge: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The stored user id is passed to the request unchanged, without a check.
            val userId = preferences.getString(StorageKey.USER_ID_PELREVAN.value)
            setState(getState().copy(loading = true))
            // Loading is cleared on both success and failure. On failure the error effect is
            // also sent.
            acceptTermsConditions.sendChallengeRequest(
                userId,
                idChallenge
            ).collect { result ->
                result.getOrNull()?.let {
                    setState(
                        getState().copy(
                            loading = false
                        )
                    )
                    send(ChallengeEffect.Dismiss)
                } ?: run {
                    setState(getState().copy(loading = false))
                    send(ChallengeEffect.Error(AppStrings.GENERIC_ERROR))
                }
            }
        }
    }

    fun observeProfile() {
        viewModelScope.launch {

            // collectLatest cancels the block still running when a newer status arrives.
            wasOnBoardingShown().collectLatest { result ->
                // Un fallo cuenta como no mostrado
                if (result.getOrNull() == true) {
                    send(ChallengeEffect.Back)
                } else {
                    onBoardingShown()
                }
            }
        }
    }

    /**
     * Only sends a navigation effect carrying the three arguments.
     */
    fun openLink(url: String, idUser: Int, idChallenge: String) {
        viewModelScope.launch {
            send(
                ChallengeEffect.NavigateToTermsConditions(
                    url,
                    idUser,
                    idChallenge
                )
            )
        }
    }

    /**
     * Same arguments as openLink, but it sends SeeChallengeTermsConditions instead.
     */
    fun openChallengeUrl(url: String, idUser: Int, idChallenge: String) {
        viewModelScope.launch {
            send(
                ChallengeEffect.SeeChallengeTermsConditions(
                    url, idUser, idChallenge
                )
            )
        }
    }

    /**
     * Every effect in this class goes through this override to the private channel.
     */
    override suspend fun send(event: ChallengeEffect) {
        effects.send(event)
    }
}
