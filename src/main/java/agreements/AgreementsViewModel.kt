/*
 * Runs the privacy-agreements screen. loadAgreements reads the stored agreements through one use
 * case and puts them into a Compose-observed PrivacyTermsState. acceptAgreements saves policy
 * consent through another use case. Outcomes the screen must react to once, such as errors or
 * completion, are sent as PrivacyResult events through the delegated EventChannel and are not kept
 * in state. Every state change goes through setState, which replaces the whole value with a
 * modified copy of the previous one.
 */
package agreements

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import session5.SaveSessionUseCase
import session5.UserIdSessionUseCase
import app.resources.AppStrings
import usecase2.SuspendUseCase
import app.base.BaseViewModel
import app.base.EventChannel
import app.base.EventSource

class AgreementsViewModel(private val getPelrevanAgreementsUseCase: UserIdSessionUseCase,
                          private val getUserIdUseCase: SuspendUseCase<Unit, String?>,
                          private val setPelrevanAgreementsUseCase: SaveSessionUseCase
) : BaseViewModel<PrivacyTermsState, PrivacyDefaults>(), EventSource<PrivacyResult> by EventChannel<PrivacyResult>() {

    /**
     * Held in Compose mutable state, so composables that read getState() recompose when setState
     * swaps in a new object. Updates are built with copy, so fields not named in a copy call keep
     * their previous values.
     */
    private val state = mutableStateOf(PrivacyTermsState())

    override fun handleIntent(intent: PrivacyDefaults) {
        // This screen handles no intents
        throw NoWhenBranchMatchedException()
    }

    fun loadAgreements() {
        // Exactly one of isSuccess and isFailure holds for a Result, so exactly one of the two
        // blocks below runs. On success, loading drops to false together with the new agreements.
        // On failure, only an error event is sent and the state object is left as it was.
        viewModelScope.launch {
            val localResult = getPelrevanAgreementsUseCase.execute(Unit)
            if (localResult.isSuccess) {
                val agreements = localResult.getOrThrow()
                setState(getState().copy(loading = false, agreements = agreements))
                println("onSuccess $agreements")
            }
            if (localResult.isFailure) {
                send(PrivacyResult.Error(AppStrings.GENERIC_ERROR))
                println("onFailure")
            }
        }
    }

    fun acceptAgreements() {
        // Runs on the dispatcher supplied by Dispatchers.IO rather than the scope's default.
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is set before saving; a failed save resets it, while on success it stays
            // until the receiver of the event moves on.
            setState(getState().copy(loading = true))
            val result = setPelrevanAgreementsUseCase.executeSuspend(SaveSessionUseCase.ConsentFlags(policy = true))
            if (result.isSuccess) {
                val localResult = result.getOrNull()
                // The saved value is only logged here; the screen learns of the success solely
                // through the LoadingResult event.
                send(PrivacyResult.LoadingResult)
                println("onSuccess$localResult")
            }
            if (result.isFailure) {
                println("onFailure")
                setState(getState().copy(loading = false))
                send(PrivacyResult.Error(AppStrings.GENERIC_ERROR))
            }
        }
    }
    /**
     * Returns the current snapshot; callers wanting an update pass a copy of it to setState rather
     * than changing it.
     */
    fun getState(): PrivacyTermsState {
        return state.value
    }

    protected fun setState(newState: PrivacyTermsState) {
        state.value = newState
    }
}
