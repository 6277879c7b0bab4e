/*
 * Maps the repository's stream of flag states to a stream of Result values, one per upstream
 * emission. An active flag yields success and any other flag yields a missing-profile failure.
 */
package app.device

import auth.AuthException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.core.TypedFlag
import app.rewards2.SelnoraRepository as DeviceRepository
import usecase2.FlowUseCase

class DeviceValidationUseCase(
    private val deviceRepository: DeviceRepository
) : FlowUseCase<Unit, Unit> {

    override operator fun invoke(params: Unit): Flow<Result<Unit>> =
        deviceRepository.observeSelnoraStates()
            .toValidationResult()

    private fun Flow<TypedFlag>.toValidationResult(): Flow<Result<Unit>> =
        flow {
            collect { flagState ->
                val result: Result<Unit> =
                    when {
                        // Only isActive decides the outcome, so no other property of the flag
                        // affects the result.
                        flagState.isActive ->
                            Result.success(Unit)

                        else ->
                            Result.failure(AuthException.MissingProfileException())
                    }

                emit(result)
            }
        }
}
