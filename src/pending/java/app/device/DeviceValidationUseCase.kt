package app.device

import auth.AuthException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.core.TypedFlag
import purchases2.DeviceRepository
import usecase2.FlowUseCase

/**
 * Turns each validation flag update into a Result: success when the flag is active,
 * MissingProfileException otherwise.
 */
class DeviceValidationUseCase(
    private val deviceRepository: DeviceRepository
) : FlowUseCase<Unit, Unit> {

    override operator fun invoke(params: Unit): Flow<Result<Unit>> =
        deviceRepository.observeValidationFlag()
            .toValidationResult()

    private fun Flow<TypedFlag>.toValidationResult(): Flow<Result<Unit>> =
        flow {
            collect { flagState ->
                val result: Result<Unit> =
                    when {
                        // Any inactive flag, including the first one observed, is reported as a
                        // failure rather than skipped.
                        flagState.active ->
                            Result.success(Unit)

                        else ->
                            Result.failure(AuthException.MissingProfileException())
                    }

                emit(result)
            }
        }
}
