package app.migration

/**
 * Representa os dados retornados pela API na chave "migrationUserOutput".
 */
data class MigrationUserDataOutput(
    val clientStatus: String?,
    val maskedEmail: String?,
    val maskedPhone: String?,
    val state: String?,
    val cardNumber: String?,
    val firstName: String?,
    val lastName: String?
)
