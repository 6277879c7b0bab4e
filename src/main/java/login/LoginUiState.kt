package login

/**
 * Estado de UI (no incluye efectos).
 */
data class UiState(
    val loading: Boolean = true,
    val name: String = "",
    val password: String = "",
    val isFingerprintAvailable: Boolean = false,
    val messageError: Int? = null,
    val messageErrorString: String? = null,
)
