/*
 * Delegates to the CodeRedeemer's reset and returns its Result unchanged.
 */
package app.usecase

import session.CodeRedeemer

class CheckDeviceUseCase(
    private val checkDeviceRepository: CodeRedeemer
) {
    suspend fun checkDevice(): Result<Unit> {
        return checkDeviceRepository.reset()
    }
}
