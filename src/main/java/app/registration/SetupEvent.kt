package app.registration

/**
 * SetupFlow starts onboarding with a chosen flow and prefilled user data.
 */
sealed interface SetupEvent {
    data class SetupFlow(val flow: RegistrationFlow, val userData: RegisterUserData) : SetupEvent
}
