package biometric

/**
 * Holds the two biometric actions: launching the login prompt and starting the activation flow.
 */
data class BiometricActions(
    val launchLoginPrompt: (onSuccess: () -> Unit) -> Unit,
    val launchActivationFlow: (onReadyToActivate: () -> Unit, onError: (String) -> Unit) -> Unit
)
