package app.migration

/**
 * Representa o 'data' que contém o token, cookie e [MigrationUserDataOutput].
 */
data class RegisterResponseData(
    val transactionId: String?,
    val cookie: String?,
    val token: String?,
    val migrationUserOutput: MigrationUserDataOutput?
)
