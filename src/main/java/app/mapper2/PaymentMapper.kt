/*
 * Copies registration responses field by field into migration data models, with toPaymentResponse
 * handing the nested migration user to toPaymentDetail.
 */
package app.mapper2

import app.migration.MigrationUserDataOutput as MigrationUserData
import app.migration.RegisterResponseData
import registration.MigrationUserOutput
import registration.RegisterResponse

/**
 * A null migrationUserOutput stays null instead of being mapped.
 */
fun toPaymentResponse(response: RegisterResponse): RegisterResponseData =
    RegisterResponseData(
        transactionId = response.transactionId,
        cookie = response.cookie,
        token = response.token,
        migrationUserOutput = response.migrationUserOutput?.toPaymentDetail()
    )

/**
 * Every field passes through unchanged, with no defaults applied.
 */
fun MigrationUserOutput.toPaymentDetail(): MigrationUserData {
    return MigrationUserData(
        clientStatus = this.clientStatus,
        maskedEmail = this.maskedEmail,
        maskedPhone = this.maskedPhone,
        state = this.state,
        cardNumber = this.cardNumber,
        firstName = this.firstName,
        lastName = this.lastName,
    )
}
