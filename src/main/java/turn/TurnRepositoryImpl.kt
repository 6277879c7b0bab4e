/*
 * Implements TurnService by forwarding each mall turn operation to the injected API service. Every
 * public suspend method passes its arguments to a private helper that makes the matching API call.
 * It then wraps that helper in safeApiCall, so callers get the outcome as a Result of the response
 * type. The class keeps no state of its own beyond the API reference.
 */
package turn

import com.evverel.core.data.datasource.remote.network.service.CarrefourApiService
import com.vellarix.crfmobile.model.turn.CancelTurnResponse
import com.vellarix.crfmobile.model.turn.GetMallTurnServicesResponse
import com.vellarix.crfmobile.model.turn.Turn
import api.call.safeApiCall as SafeApiCall
import app.turn.api.TurnService

class TurnRepositoryImpl(private val api: CarrefourApiService): TurnService {
    private fun getMallTurnServicesCall(mallId: String, clientId: String) =
        api.getMallTurnServices(mallId, clientId)
    private fun cancelTurnCall(mallId: String, serviceId: String, clientId: String) = api.cancelTurn(mallId, serviceId, clientId)
    private fun getTurnCall(mallId: String, serviceId: String, clientId: String) = api.getTurn(mallId, serviceId, clientId)
    private fun sendNotificationData(mTurnNotificationData: TurnNotificationData) =
        api.sendNotificationData(mTurnNotificationData)

    override suspend fun getMallTurnServices(mallId: String, clientId: String): Result<GetMallTurnServicesResponse> {
        return SafeApiCall{getMallTurnServicesCall(mallId, clientId)}
    }

    override suspend fun cancelTurn(mallId: String, serviceId: String, clientId: String): Result<CancelTurnResponse> {
        return SafeApiCall { cancelTurnCall(mallId, serviceId, clientId) }
    }

    /**
     * Sends the payload unchanged, and the Result carries Unit, so callers learn only whether the
     * call succeeded or failed.
     */
    override suspend fun notifyTurn(mTurnNotificationData: TurnNotificationData): Result<Unit> {
        return SafeApiCall {
            sendNotificationData(mTurnNotificationData)
        }
    }

    override suspend fun getTurn(mallId: String, serviceId: String, clientId: String): Result<Turn> {
        return SafeApiCall { getTurnCall(mallId, serviceId, clientId) }
    }
}
