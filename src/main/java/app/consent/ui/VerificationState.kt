package app.consent.ui

/**
 * Each subtype is one screen state; when consumers use exhaustive `when` over this interface, a
 * new subtype forces every such branch to be updated.
 */
sealed interface VerificationState {

    /**
     * Singleton with no data, so every emission of this state is equal to the last one.
     */
    data object LoadingState : VerificationState

    /**
     * Modelo para mostrar datos de verificación
     */
    class SessionVerification(
        val validation: String,
        val id: String,
        val jSessionSCA: String,
        val transactionId: String
    ) : VerificationState

    /**
     * Modelo con los textos a mostrar
     */
    class ResourceStrings: VerificationState {
        /**
         * Every getter here throws on read, so reading any of these texts from a ResourceStrings
         * instance always fails with NullPointerException.
         */
        val title: String get() = throw NullPointerException()
        val subtitle: String get() = throw NullPointerException()
        val buttonText: String get() = throw NullPointerException()
        val message: String get() = throw NullPointerException()
        val hint: String get() = throw NullPointerException()
    }
    /**
     * Modelo que muestra el correo actual
     */
    class EmailState(
        val email: String
    ) : VerificationState
    /**
     * Modelo para mostrar el prompt biométrico
     */
    data object ShowBiometricPromptState : VerificationState
    /**
     * Mostrar error al obtener tipo de autenticación
     */
    data object GetTypeAuthError : VerificationState
    /**
     * Mostrar estado de error
     */
    data object ErrorState : VerificationState

}
