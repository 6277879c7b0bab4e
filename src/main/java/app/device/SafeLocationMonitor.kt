/*
 * Returns the first value that the location flow emits, running on the caller's context because no
 * dispatcher is switched.
 */
package app.device

import app.core.GeoCoordinate
import kotlinx.coroutines.flow.first
import usecase2.FlowUseCase
import usecase2.SuspendUseCase

class SafeLocationMonitor(
    private val monitorLocationUseCase: FlowUseCase<Unit, GeoCoordinate>
) : SuspendUseCase<Unit, GeoCoordinate> {
    /**
     * first() suspends until one emission and then stops collecting; if the flow completes empty
     * or throws, the result is Result.failure.
     */
    override suspend fun executeSuspend(params: Unit): Result<GeoCoordinate> = try {
        monitorLocationUseCase(Unit).first()
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
