package app.flags

import androidx.lifecycle.viewModelScope
import app.consent.ui2.WelcomeState
import app.registration.RegistrationFlow
import app.registration.SetupEvent
import app.viewmodel.StateViewModel
import kotlinx.coroutines.launch
import session5.GetProfileUseCase

/**
 * Shows welcome data, preferring values given by the registration flow over the loaded profile.
 */
class ProfileViewModel(
    private val getProfileUseCase: GetProfileUseCase
) : StateViewModel<SetupEvent, WelcomeState>(
    initialState = WelcomeState.InitialState
) {
    private var registrationType: RegistrationFlow = RegistrationFlow.FULL_REGISTRATION

    /**
     * Set only by a setup event; while null, the profile or an empty string fills in. email holds
     * the club card number the registration gave.
     */
    private var email: String? = null
    private var name: String? = null
    private var surname: String? = null


    init {
        loadProfile()
    }

    private fun loadProfile() {
        viewModelScope.launch {
            getProfileUseCase.executeSuspend(Unit)
                .onSuccess { profile ->
                    setState {
                        // Surname and card number never come from the profile, so they stay empty unless
                        // a setup event set them.
                        WelcomeState.WelcomeData(
                            flow = registrationType,
                            name = name ?: profile.name,
                            surname = surname ?: "",
                            carrefourCardNumber = email ?: ""
                        )
                    }
                }
                .onFailure {
                    // Failure still yields welcome data, with empty fields, so the screen leaves
                    // its initial state.
                    setState {
                        WelcomeState.WelcomeData(
                            flow = registrationType,
                            name = "",
                            surname = "",
                            carrefourCardNumber = ""
                        )
                    }
                }

        }
    }


    override fun handleIntent(intent: SetupEvent) {
        when (intent) {
            is SetupEvent.SetupFlowEvent -> handleSetupFlowEvent(intent)
        }
    }

    private fun handleSetupFlowEvent(intent: SetupEvent.SetupFlowEvent) {
        // Capture registration type
        registrationType = intent.flow

        // Store user data from registration flow - this takes priority over profile data
        val currentState = state
        // Stored values affect only a later load; state already shown keeps its old name, surname
        // and email.
        name = intent.userData.name
        surname = intent.userData.surname
        email = intent.userData.cardNumber

        // If we already have welcome data state, update the flow
        if (currentState is WelcomeState.WelcomeData) {
            // Only the flow is updated in place; before the first load finishes, the load picks up
            // the new type.
            setState { currentState.copy(flow = intent.flow) }
        }
    }
}
