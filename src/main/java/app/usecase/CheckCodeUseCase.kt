/*
 * Passes a code straight to the CodeRedeemer and returns its RedeemResult unchanged.
 */
package app.usecase

import session.CodeRedeemer
import session.RedeemResult

class CheckCodeUseCase(
    private val checkDeviceRepository: CodeRedeemer,
) {
    suspend fun checkCode(code: String): RedeemResult = checkDeviceRepository.redeem(code)
}
