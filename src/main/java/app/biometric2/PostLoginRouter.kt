package app.biometric2

/**
 * Resolves the post-login navigation destination.
 *
 * Registers the device and then delegates the remaining checks to
 * [OnboardingDestinationResolver].
 */
class PostLoginRouter(
    private val registerDeviceForLoginUseCase: DeviceRegistrationRouter,
    private val resolvePostLoginDestinationUseCase: OnboardingDestinationResolver
) {

    suspend fun resolveDestination(
        email: String,
        isCifRegistered: Boolean
    ): Result<PostLoginDestination> {
        // Register the device; the fallback outcomes end the flow right away.
        val outcome = registerDeviceForLoginUseCase.registerDevice().getOrElse { throwable ->
            return Result.failure(throwable)
        }
        // Both fallback outcomes return at once, so resolveOnboardingDestination is never called
        // for them.
        val registration = when (val result = outcome) {
            DeviceRegistrationRouter.RegistrationOutcome.FallbackToOnboarding ->
                return Result.success(PostLoginDestination.Onboarding(isFirstUserAccess = false))

            DeviceRegistrationRouter.RegistrationOutcome.FallbackToHome ->
                return Result.success(PostLoginDestination.Home)

            is DeviceRegistrationRouter.RegistrationOutcome.Registered -> result
        }

        // Onboarding follows only when isCifRegistered is false and the registration asks for it.
        val onboardingAfterRegistration = if (!isCifRegistered && (registration.showOnboarding || registration.isFirstUserAccess)) {
            PostLoginDestination.Onboarding(
                isFirstUserAccess = registration.isFirstUserAccess
            )
        } else {
            null
        }

        // A null here means registration asked for no onboarding. The resolver makes the remaining
        // decision.
        return resolvePostLoginDestinationUseCase.resolveOnboardingDestination(email, onboardingAfterRegistration)
    }
}
