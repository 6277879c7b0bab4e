/*
 * Turns the repository's stream of location results into a stream of Result values. Each upstream
 * Success becomes a success that carries its coordinate. Each Failure becomes a failure that wraps
 * it in a status exception.
 */
package app.device

import app.core.GeoCoordinate
import app.core.LocationResult2
import auth.AuthException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.rewards2.SelnoraRepository as DeviceRepository
import usecase2.FlowUseCase

class DeviceStatusUseCase(
    private val deviceRepository: DeviceRepository
) : FlowUseCase<Unit, GeoCoordinate> {

    override operator fun invoke(params: Unit): Flow<Result<GeoCoordinate>> =
        deviceRepository.observeChequezums()
            .toResultFlow()

    private fun Flow<LocationResult2>.toResultFlow(): Flow<Result<GeoCoordinate>> =
        flow {
            // The repository flow is collected only while this flow is collected. If upstream
            // collection throws, the exception propagates to the collector instead of becoming a
            // failed Result.
            collect { locationResult ->
                val result: Result<GeoCoordinate> = when (locationResult) {
                    is LocationResult2.Success ->
                        Result.success(locationResult.coordinate)

                    is LocationResult2.Failure ->
                        Result.failure(
                            AuthException.StatusAuthException(locationResult)
                        )
                }

                emit(result)
            }
        }
}
