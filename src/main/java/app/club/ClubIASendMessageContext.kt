package app.club

/**
 * Contexto para enviar mensajes a clubIA.
 * Estos valores son proporcionados por [ClubIAContextProvider]
 */
data class ClubIASendMessageContext(
    val mallId: String? = null,
    val clubId: String,
    val latitude: String? = null,
    val longitude: String? = null,
)
