package app.registration

/**
 * SetupFlowEvent starts onboarding with a chosen flow and prefilled user data.
 */
sealed interface SetupEvent {
    data class SetupFlowEvent(val flow: RegistrationFlow, val userData: RegisterUserData) : SetupEvent
}
